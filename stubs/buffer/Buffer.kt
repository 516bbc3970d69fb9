// Shell for the R8-merged heap-buffer factory (Netty's UnpooledByteBufAllocator.newHeapBuffer) that
// the decompiled io.netty.channel.MergedCallbacks implements; no job runs through it.
package buffer

import io.netty.buffer.AbstractByteBuf

interface BufferFactory {
    fun newBuffer(initialCapacity: Int, maxCapacity: Int): AbstractByteBuf
}
