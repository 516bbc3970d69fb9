// Shells for kotlin.sequences/collections internals (DropSequence's iterator and the iterators the
// decompiled ThunkIterable builds) under the names those library files give them; no job runs
// through them.
package app.eldania

import sequence.DropSequence
import serialsupport.SequenceOwner

class Http2Connection(val sequence: DropSequence) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}

class WrappingIterator(val source: Iterator<Any?>) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}

class ElementIterator(val owner: SequenceOwner) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}
