/*
 * Builds an iterator from source according to kind. Arrays, iterables, strings and existing
 * iterators are iterated directly, and kind 3 runs a suspending producer through the standard
 * sequence iterator builder.
 */
package app.eldania

import coroutines.SequenceSource
import kotlin.sequences.SequenceScope
import sequence.SequenceIterator

/**
 * A multiplexing [Sequence] whose [iterator] is built from the captured
 * [source] in the way selected by [kind].
 */
class ThunkIterator(@JvmField val kind: Int, @JvmField val source: Any?) : Sequence<Any?> {

    constructor(block: Function2<Any?, Any?, Any?>) : this(3, block as SequenceSource)

    private fun sourceIterator(): Iterator<Any?> = source as Iterator<Any?>

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as Array<Any?>).iterator()
            1 -> (source as Iterable<Any?>).iterator()
            // Kinds 2 and 4 hand back the same captured iterator on every call, so the sequence
            // can be consumed only once.
            2 -> sourceIterator()
            3 -> kotlin.sequences.iterator((source as SequenceSource) as suspend SequenceScope<Any?>.() -> Unit)
            4 -> source as Iterator<Any?>
            5 -> SequenceIterator(this)
            else -> (source as String).iterator()
        }
    }
}
