// Shell for the iterator of kotlin.sequences' internal GeneratorSequence, named so by the
// decompiled sequence.GeneratorSequence; no job runs through it.
package app.state

import sequence.GeneratorSequence

/**
 * Throws where GeneratorSequence's iterator yields values.
 */
class GeneratorIterator(val sequence: GeneratorSequence) : Iterator<Any?> {
    override fun hasNext(): Boolean = TODO()
    override fun next(): Any? = TODO()
}
