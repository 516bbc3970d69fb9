package util.random

import kotlin.random.Random

abstract class PlatformRandomBase : Random() {
    abstract fun javaRandom(): java.util.Random

    override fun nextInt(): Int = javaRandom().nextInt()

    // Upper bitCount bits of a random int; 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int {
        // ushr 32 acts as ushr 0, so for bitCount 0 the mask (0 shr 31) zeroes the result.
        return javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        javaRandom().nextBytes(array)
        return array
    }
}
