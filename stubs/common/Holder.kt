// Shells for R8-named library types (a pair holder, HTTP/2 stream and headers) that the decompiled
// io.netty.channel.MergedCallbacks and http2.write.HeadersWriter name; no job runs through them.
package common

class Holder(val first: Any?) {
    val second: Any? get() = TODO()
}

class Http2Stream

class HttpHeaders2
