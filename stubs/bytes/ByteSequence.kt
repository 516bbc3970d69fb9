// Shell for protobuf's ByteString and RopeByteString under R8 names that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package bytes

abstract class ByteSequence {
    abstract fun isFlat(): Boolean
    abstract fun size(): Int
}

/**
 * Throws, where RopeByteString's isFlat is false and its size is its total length.
 */
class RopeSequence(val left: ByteSequence, val right: ByteSequence) : ByteSequence() {
    val totalLength: Int get() = TODO()
    override fun isFlat(): Boolean = TODO()
    override fun size(): Int = TODO()

    companion object {
        val MIN_LENGTHS: IntArray get() = TODO()
    }
}
