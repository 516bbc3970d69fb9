// Shell for Netty's package-private KQueueEventLoop (its kqueueWait under the R8 name K), as the
// decompiled io.netty.channel.q0_2 calls it; not a Netty class, no job runs through it.
package io.netty.channel.kqueue

class b_2 {
    fun K(timeoutSec: Int, timeoutNs: Int): Int = TODO()
}
