// Shell for Compose's native key code to Key mapping under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package keyinput

object KeyCodes {
    fun toKey(keyCode: Int): Long = TODO()
}
