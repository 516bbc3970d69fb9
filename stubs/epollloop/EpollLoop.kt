// Shell for Netty's EpollEventLoop fields and its package-private Native.epollWait(fd, events,
// timeout) that the decompiled io.netty.channel.MergedCallbacks names; no job runs through it.
package epollloop

class EpollLoop {
    val epollFd: Any? get() = TODO()
    val events: Any? get() = TODO()
}

object Native {
    fun d(epollFd: Any?, events: Any?, timeout: Int): Int = TODO()
}
