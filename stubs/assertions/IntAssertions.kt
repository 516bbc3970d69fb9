// Shell for an R8-outlined library check that the decompiled io.netty.channel.LibraryHelpers calls;
// no job runs through it.
package assertions

object IntAssertions {
    fun checkInt(value: Int): Unit = TODO()
}
