// Shells for kotlin.sequences internals (the iterators of FilteringSequence and DropSequence,
// TransformingSequence) under the names the decompiled sequence/ and app/eldania files give them;
// no job runs through them.
package sequence

class SequenceIterator(val sequence: Sequence<*>) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}

class DropSequenceIterator(val sequence: DropSequence) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}

/**
 * Implements no Sequence, unlike the stdlib's TransformingSequence.
 */
class TransformSequence(@JvmField val source: Sequence<Any?>, @JvmField val transformer: (Any?) -> Any?)
