// Shell for R8-named parts of Netty's ByteBuf and heap buffer allocation that the decompiled io.netty.channel.q0_2 names; no job runs through it.
package buffer

interface Buffer {
    fun retain(): Buffer
}

interface BufferFactory {
    fun newBuffer(initialCapacity: Int, maxCapacity: Int): AbstractBuffer
}

interface BufferAllocator

abstract class AbstractBuffer

class HeapBuffer(allocator: BufferAllocator, initialCapacity: Int, maxCapacity: Int) : AbstractBuffer()

class UnsafeHeapBuffer(allocator: BufferAllocator, initialCapacity: Int, maxCapacity: Int) : AbstractBuffer()
