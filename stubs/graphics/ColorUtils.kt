// Shell for an R8-outlined library formatter that the decompiled io.netty.channel.LibraryHelpers
// calls; no job runs through it.
package graphics

object ColorUtils {
    fun formatLong(value: Long): Any? = TODO()
}
