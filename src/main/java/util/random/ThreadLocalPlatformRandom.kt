package util.random

import shared.ThreadLocalHolder

class ThreadLocalPlatformRandom : PlatformRandomBase() {
    // Holder kind 1 yields one java.util.Random per thread
    val threadLocalRandom = ThreadLocalHolder(1)

    /**
     * The cast throws ClassCastException if the holder returns another type.
     */
    override fun javaRandom(): java.util.Random = threadLocalRandom.get() as java.util.Random
}
