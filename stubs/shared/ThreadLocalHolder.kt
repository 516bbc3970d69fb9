// Stand-in for the stdlib's internal per-thread java.util.Random holder (kind 1) that the
// decompiled util.random.ThreadLocalPlatformRandom reads; no job runs through it.
package shared

class ThreadLocalHolder(val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = java.util.Random()
}
