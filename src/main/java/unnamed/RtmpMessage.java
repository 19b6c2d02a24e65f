/*
 * Base for RTMP messages: subclasses read and write their body, and writeTo sends a whole message
 * as a run of chunks.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class RtmpMessage {
    public RtmpChunk header;

    public RtmpMessage(RtmpChunk header) {
        this.header = header;
    }

    public abstract void readBody(InputStream in) throws IOException;

    public abstract void writeBody(OutputStream out) throws IOException;

    public abstract byte[] getRawBody();

    public abstract int getBodySize();

    /**
     * A subclass that returns a raw body gives its length through getBodySize; otherwise writeBody
     * fills a buffer. Each later piece gets a type-3 header, so 300 bytes at 128 go out as 128,
     * 128 and 44.
     */
    public void writeTo(OutputStream out, int chunkSize, RtmpChannel channel) throws IOException {
        byte[] body = getRawBody();
        int length;
        if (body != null) {
            length = getBodySize();
        } else {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            writeBody(buffer);
            body = buffer.toByteArray();
            length = body.length;
        }
        header.messageLength = length;
        header.writeChunk(out, header.chunkType, channel);
        // Set only after the first header is written, because relative header types read the
        // previous message's timestamp from lastHeader.
        channel.lastHeader = header;
        int pos = 0;
        while (length > chunkSize) {
            out.write(body, pos, chunkSize);
            length -= chunkSize;
            pos += chunkSize;
            header.writeChunk(out, RtmpChunk.ChunkType.TYPE_3_RELATIVE_SINGLE_BYTE, channel);
        }
        out.write(body, pos, length);
    }
}
