// Shells for R8-named Netty types that the decompiled http2.write.HeadersWriter and
// io.netty.channel.MergedCallbacks name: a handler context with a stream() that no public Netty
// type has, and the helper that fires a user event on a stream's child channel. Not Netty classes;
// no job runs through them.
package io.netty.channel

import common.Http2Stream

interface HandlerContext {
    val channel: Any?
    fun stream(): Http2Stream
}

object ChannelEvents {
    fun fireUserEvent(channel: Any?, event: Any?): Unit = TODO()
}
