// Shell for the R8-named base of the decompiled http2.write.HeadersWriter; no job runs through it.
package write;

import common.HttpHeaders2;
import http2.write.FrameWriter;
import http2.write.Http2Connection;
import http2.write.Http2Exception;

public abstract class StreamWrite {
    protected Object encoder;

    public StreamWrite(Http2Connection connection) {
    }

    public abstract int getStreamId();

    public abstract void writeHeaders(boolean flush, HttpHeaders2 headers, int streamId, FrameWriter writer) throws Http2Exception;
}
