package app.eldania

import coroutines.SequenceSource
import functions.BinaryFunction
import math.MathUtils
import sequence.ObjectIterable
import sequence.SequenceIterator
import text.StringIterator

/**
 * A multiplexing [ObjectIterable] whose [iterator] is built from the captured
 * [source] in the way selected by [kind].
 */
class ThunkIterator(@JvmField val kind: Int, @JvmField val source: Any?) : ObjectIterable {

    /**
     * This constructor always builds kind 3, so the block must also be a SequenceSource.
     */
    constructor(block: BinaryFunction) : this(3, block as SequenceSource)

    private fun sourceIterator(): Iterator<Any?> = source as Iterator<Any?>

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as Array<Any?>).iterator()
            1 -> (source as Iterable<Any?>).iterator()
            2 -> sourceIterator()
            3 -> MathUtils.iterate((source as SequenceSource) as BinaryFunction)
            4 -> source as Iterator<Any?>
            // Kind 5 wraps this instance itself; any kind above 5 expects a String source.
            5 -> SequenceIterator(this)
            else -> StringIterator(source as String)
        }
    }
}
