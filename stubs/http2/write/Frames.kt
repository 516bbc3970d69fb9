// Shells for the R8-named HTTP/2 internals that the decompiled io.netty.channel.MergedCallbacks
// (Netty's Http2FrameCodec frame listener and Http2MultiplexHandler stream visitor) and
// http2.write.HeadersWriter reach only by these names: the codec's private stream key and
// package-private frame dispatch, its package-private frame stream, the package-private GOAWAY
// constructor, and the writer types of HeadersWriter. No job runs through them.
package http2.write

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.HandlerContext
import io.netty.handler.codec.http2.Http2FrameStream
import io.netty.handler.codec.http2.Http2Stream

interface FrameWriter {
    fun writeHeaders(ctx: HandlerContext, streamId: Int, headers: Http2Headers, streamDependency: Int, weight: Short, exclusive: Boolean,
            padding: Int, endStream: Boolean)
}

interface StreamVisitor {
    fun accept(stream: Http2FrameStream)
}

class DefaultFrameStream : Http2FrameStream {
    var stream: Any? = null
    val owner: FrameOwner get() = TODO()
    override fun id(): Int = TODO()
    override fun state(): Http2Stream.State = TODO()
}

class FrameOwner(val context: HandlerContext)

class FrameCollector {
    val handler: Any? get() = TODO()
    val propertyKey: io.netty.handler.codec.http2.Http2Connection.PropertyKey get() = TODO()
    fun onFrame(ctx: ChannelHandlerContext, frame: Any): Unit = TODO()
}

/**
 * lastStreamId and errorCode are dropped here, while Netty's DefaultHttp2GoAwayFrame keeps both
 * for lastStreamId() and errorCode().
 */
class GoAwayFrame(lastStreamId: Int, errorCode: Long, val content: ByteBuf)

class Http2Connection

class Http2Exception : Exception()

class Http2Headers

class StreamState {
    fun isSet(flag: Short): Boolean = TODO()
}
