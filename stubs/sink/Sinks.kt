// Shell for kotlinx-serialization's internal char sink under R8 names that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package sink

class CharSink

object Sinks {
    fun put(sink: CharSink, c: Int): Unit = TODO()
    fun putRange(sink: CharSink, text: String, start: Int, end: Int): Unit = TODO()
}
