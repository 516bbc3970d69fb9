package http2.write;

import codec.StreamEncoder;
import common.Http2Stream;
import common.HttpHeaders2;
import write.StreamWrite;

/**
 * HEADER Type(0x1)
 * +---------------+
 * |Pad Length? (8)|
 * +-+-------------+-----------------------------------------------+
 * |E|                 Stream Dependency? (31)                     |
 * +-+-------------+-----------------------------------------------+
 * |  Weight? (8)  |
 * +-+-------------+-----------------------------------------------+
 * |                   Header Block Fragment (*)                 ...
 * +---------------------------------------------------------------+
 * |                           Padding (*)                       ...
 * +---------------------------------------------------------------+
 */
public final class HeadersWriter extends StreamWrite {

    /**
     * Stream the HEADERS frame goes out on; getStreamId returns it, and the frame uses it, while
     * encode receives the streamId argument of writeHeaders instead.
     */
    public final int streamId;
    public final io.netty.channel.HandlerContext context;
    /**
     * Stream Dependency, E flag and Weight from the layout above, passed to the frame writer
     * unchanged.
     */
    public final int streamDependency;
    public final short weight;
    public final boolean exclusive;
    /**
     * Passed to the frame writer as given, for the Pad Length and Padding fields.
     */
    public final int padding;
    /**
     * Read only after a flush, to choose the endStream argument of the frame.
     */
    public final StreamState streamState;

    public HeadersWriter(
            Http2Connection connection,
            int streamId,
            io.netty.channel.HandlerContext context,
            int streamDependency,
            short weight,
            boolean exclusive,
            int padding,
            StreamState streamState) {
        super(connection);
        this.streamId = streamId;
        this.context = context;
        this.streamDependency = streamDependency;
        this.weight = weight;
        this.exclusive = exclusive;
        this.padding = padding;
        this.streamState = streamState;
    }

    @Override
    public int getStreamId() {
        return streamId;
    }

    @Override
    public void writeHeaders(
            boolean flush,
            HttpHeaders2 httpHeaders,
            int streamId,
            FrameWriter writer
    ) throws Http2Exception {

        // The context's stream goes to the encoder along with the headers and the flush flag.
        Http2Stream stream = context.stream();
        ((StreamEncoder) encoder).encode(httpHeaders, streamId, stream, flush);
        // Without flush the headers only reach the encoder and no frame is written.
        if (!flush) return;

        Http2Headers http2Headers = ((StreamEncoder) encoder).getHeaders();
        // endStream follows streamState's check of value 1, not the flush argument.
        boolean endStream = streamState.isSet((short) 1);
        writer.writeHeaders(
                context,
                this.streamId,
                http2Headers,
                streamDependency,
                weight,
                exclusive,
                padding,
                endStream);
    }
}
