// Shells for R8-named Netty types that the decompiled http2.write.HeadersWriter and
// io.netty.channel.q0_2 name: a context whose h() no public Netty type has, and a channel helper.
// Not Netty classes; no job runs through them.
package io.netty.channel

import common.Http2Stream

interface w_2 {
    val channel: Any?
    fun h(): Http2Stream
}

object i_2 {
    fun m0(channel: Any?, value: Any?): Unit = TODO()
}
