// Shells for kotlin.sequences/collections internals (the iterators the decompiled ThunkIterable
// builds) under the names that file gives them; no job runs through them.
package app.eldania

import serialsupport.SequenceOwner

/**
 * Both members throw NotImplementedError; library iterators yield elements.
 */
class WrappingIterator(val source: Iterator<Any?>) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}

class ElementIterator(val owner: SequenceOwner) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}
