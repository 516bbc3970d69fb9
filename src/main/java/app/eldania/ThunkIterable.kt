package app.eldania

import kotlin.jvm.internal.markers.KMappedMarker
import serialsupport.SequenceOwner

/**
 * A multiplexing Iterable whose [iterator] is built from the captured [target]
 * in the way selected by [kind].
 */
class ThunkIterable(@JvmField val kind: Int, @JvmField val target: Any?) : Iterable<Any?>, KMappedMarker {
    /**
     * Each kind needs its own target type and a mismatch throws ClassCastException; any kind above
     * 2 treats the target as a SequenceOwner.
     */
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (target as Array<Any?>).iterator()
            1 -> {
                val supplier = target as () -> Any?
                val iterator = supplier.invoke()
                WrappingIterator(iterator as Iterator<Any?>)
            }
            2 -> (target as Sequence<Any?>).iterator()
            else -> {
                val owner = target as SequenceOwner
                ElementIterator(owner)
            }
        }
    }
}
