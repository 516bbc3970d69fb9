// Shells for R8-named Netty types (a handler context and a channel helper) that the decompiled
// io.netty.channel.q0_2 and http2.write.HeadersWriter name; not Netty classes, no job runs through
// them.
package io.netty.channel

import common.Http2Stream

interface w_2 {
    val channel: Any?
    fun h(): Http2Stream
}

object i_2 {
    fun m0(channel: Any?, value: Any?): Unit = TODO()
}
