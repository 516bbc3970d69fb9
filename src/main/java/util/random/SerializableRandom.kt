/*
 * Serializable kotlin Random that keeps no seed or state, delegating each overridden call to
 * Random.Default.
 */
package util.random

import java.io.Serializable
import kotlin.random.Random

class SerializableRandom : Random(), Serializable {
    override fun nextBits(bitCount: Int): Int {
        return Random.Default.nextBits(bitCount)
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        return Random.Default.nextBytes(array)
    }

    override fun nextBytes(
        array: ByteArray,
        fromIndex: Int,
        toIndex: Int
    ): ByteArray {
        // Only fromIndex until toIndex is filled; the same array is returned.
        Random.Default.nextBytes(array, fromIndex, toIndex)
        return array
    }

    override fun nextInt(): Int {
        return Random.Default.nextInt()
    }
}
