// Shells for the R8-merged HTTP/2 frame codec internals (a Netty Http2FrameCodec-style frame
// listener and its frames) that the decompiled io.netty.channel.q0_2 and http2.write.HeadersWriter
// name; no job runs through them.
package http2.write

import buffer.Buffer
import common.Http2Stream
import io.netty.channel.w_2

interface FrameWriter {
    fun onDataRead(ctx: w_2, streamId: Int, data: Buffer, padding: Int, endOfStream: Boolean): Int
    fun onHeadersRead(ctx: w_2, streamId: Int, headers: HeaderBlock, padding: Int, endOfStream: Boolean)
    fun onHeadersReadWithPriority(ctx: w_2, streamId: Int, headers: HeaderBlock, streamDependency: Int, weight: Short,
            exclusive: Boolean, padding: Int, endOfStream: Boolean)
    fun onPriorityRead(ctx: w_2, streamId: Int, streamDependency: Int, weight: Short, exclusive: Boolean)
    fun onRstStreamRead(ctx: w_2, streamId: Int, errorCode: Long)
    fun onSettingsAckRead(ctx: w_2)
    fun onSettingsRead(ctx: w_2, settings: Settings)
    fun onPingRead(ctx: w_2, data: Long)
    fun onPingAckRead(ctx: w_2, data: Long)
    fun onPushPromiseRead(ctx: w_2, streamId: Int, promisedStreamId: Int, headers: PromiseHeaders, padding: Int)
    fun onGoAwayRead(ctx: w_2, lastStreamId: Int, errorCode: Long, debugData: Buffer)
    fun onWindowUpdateRead(ctx: w_2, streamId: Int, windowSizeIncrement: Int)
    fun onUnknownFrame(ctx: w_2, frameType: Byte, streamId: Int, flags: StreamState, payload: Buffer)
    fun writeHeaders(ctx: w_2, streamId: Int, headers: Http2Headers, streamDependency: Int, weight: Short, exclusive: Boolean,
            padding: Int, endStream: Boolean): Unit = TODO()
}

interface StreamVisitor {
    fun accept(stream: FrameStream)
}

interface FrameStream

class DefaultFrameStream : FrameStream {
    var stream: Any? = null
    val owner: FrameOwner get() = TODO()
}

class FrameOwner(val context: w_2)

class FrameCollector {
    val handler: Any? get() = TODO()
    val propertyKey: Any? get() = TODO()
    fun onFrame(ctx: w_2, frame: Any): Unit = TODO()
}

interface ConnectionHandler {
    fun connection(): Any?
}

class DefaultConnection {
    fun stream(streamId: Int): Any? = TODO()
}

class DefaultStream {
    fun getProperty(key: Any?): Any? = TODO()
    fun setProperty(key: Any?, value: Any?): Any? = TODO()
}

class Http2Connection

class Http2Exception : Exception()

class Http2Headers

class HeaderBlock

class PromiseHeaders

class Settings

class StreamState {
    fun isSet(flag: Short): Boolean = TODO()
}

open class Frame {
    var stream: FrameStream? = null
}

class DataFrame(padding: Int, val content: Buffer, endOfStream: Boolean) : Frame()

class HeadersFrame(headers: HeaderBlock, endOfStream: Boolean, padding: Int) : Frame()

class PriorityFrame(streamDependency: Int, weight: Short, exclusive: Boolean) : Frame()

class ResetFrame(errorCode: Long) : Frame()

class WindowUpdateFrame(windowSizeIncrement: Int) : Frame()

class UnknownFrame(frameType: Byte, flags: StreamState, val payload: Buffer) : Frame()

class PushPromiseFrame(headers: PromiseHeaders, padding: Int) : Frame() {
    var originStream: FrameStream? = null
}

class PingFrame(data: Long, ack: Boolean)

class SettingsFrame(settings: Settings)

class SettingsAckFrame {
    companion object {
        val INSTANCE = SettingsAckFrame()
    }
}

class GoAwayFrame(lastStreamId: Int, errorCode: Long, val content: Buffer)
