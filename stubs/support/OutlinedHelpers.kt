// Shells for R8-outlined library helpers that the decompiled io.netty.channel.LibraryHelpers calls;
// no job runs through them.
package support

import java.io.Flushable

object Strings {
    fun concat(first: String, second: String): String = TODO()
}

class StreamWriter {
    fun getOutput(): Flushable = TODO()
    fun writeValue(value: Long): Unit = TODO()
}
