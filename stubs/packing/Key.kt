// Shell for Compose's Key equality and Size packing under R8 names that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package packing

object Key {
    fun equal(first: Long, second: Long): Boolean = TODO()
}

object SizePacking {
    fun pack(width: Float, height: Float): Long = TODO()
}
