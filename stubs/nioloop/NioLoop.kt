// Shell for Netty's NioEventLoop selector field under an R8 name that the decompiled
// io.netty.channel.q0_2 names; no job runs through it.
package nioloop

import java.nio.channels.Selector

class NioLoop {
    val selector: Selector get() = TODO()
}
