// Shell for an R8-named library writer that the decompiled io.netty.channel.LibraryHelpers calls;
// no job runs through it.
package composition

import buffers.ByteBuffer2

class SlotRecorder {
    fun writeHeader(value: Int): Unit = TODO()
    fun writeBuffer(index: Int, buffer: ByteBuffer2): Unit = TODO()
}
