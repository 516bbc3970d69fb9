// Shell for Netty's NioEventLoop selector field under an R8 name that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package nioloop

import java.nio.channels.Selector

class NioLoop {
    val selector: Selector get() = TODO()
}
