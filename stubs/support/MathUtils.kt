// Shell for the R8-merged library base class that the decompiled sequence.SequenceBase extends;
// no job runs through it.
package support

open class MathUtils
