// Shell for an R8-named library buffer type that the decompiled io.netty.channel.LibraryHelpers
// passes on; no job runs through it.
package buffers

class ByteBuffer2
