/*
 * The RTMP Window Acknowledgement Size message, whose body is a single unsigned 32-bit value read
 * and written through AmfParser.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WindowAckSizeMessage extends RtmpMessage {
    public int windowAckSize;

    public WindowAckSizeMessage(RtmpChunk chunk) {
        super(chunk);
    }

    @Override
    public void readBody(InputStream in) throws IOException {
        this.windowAckSize = AmfParser.readUnsignedInt32(in);
    }

    @Override
    public void writeBody(OutputStream os) throws IOException {
        AmfParser.writeUnsignedInt32(os, this.windowAckSize);
    }

    public WindowAckSizeMessage(int windowAckSize, RtmpChannel chunkStreamInfo) {
        // Uses a type 2 chunk header, carrying only a relative timestamp, when this channel has
        // already sent a message of this type. The first such message uses a full type 0 header.
        super(new RtmpChunk(chunkStreamInfo.hasPrevious(RtmpChunk.MessageType.WINDOW_ACKNOWLEDGEMENT_SIZE) ? RtmpChunk.ChunkType.TYPE_2_RELATIVE_TIMESTAMP_ONLY : RtmpChunk.ChunkType.TYPE_0_FULL, 2, RtmpChunk.MessageType.WINDOW_ACKNOWLEDGEMENT_SIZE));
        this.windowAckSize = windowAckSize;
    }

    @Override
    public byte[] getRawBody() {
        return null;
    }

    @Override
    public int getBodySize() {
        return 0;
    }

    @Override
    public String toString() {
        return "RTMP Window Acknowledgment Size";
    }
}
