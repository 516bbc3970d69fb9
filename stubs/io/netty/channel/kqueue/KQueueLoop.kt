// Shell for Netty's package-private KQueueEventLoop (its kqueueWait), as the decompiled
// io.netty.channel.MergedCallbacks calls it; not a Netty class, no job runs through it.
package io.netty.channel.kqueue

class KQueueLoop {
    fun kqueueWait(timeoutSec: Int, timeoutNs: Int): Int = TODO()
}
