// Shell for an R8-named library buffer type that the decompiled io.netty.channel.X_2 passes on; no
// job runs through it.
package buffers

class ByteBuffer2
