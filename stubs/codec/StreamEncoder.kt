// Shell for the R8-named HTTP/2 header encoder that the decompiled http2.write.HeadersWriter
// drives; no job runs through it.
package codec

import common.Http2Stream
import common.HttpHeaders2
import http2.write.Http2Headers

class StreamEncoder {
    fun encode(headers: HttpHeaders2, streamId: Int, stream: Http2Stream, flush: Boolean): Unit = TODO()
    fun getHeaders(): Http2Headers = TODO()
}
