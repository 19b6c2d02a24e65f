/*
 * An RTMP message whose body is one chunk stream id, read and written by AmfParser's
 * readUnsignedInt32 and writeUnsignedInt32; the chunk header goes to RtmpMessage as it is.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AbortMessage extends RtmpMessage {
    public int chunkStreamId;

    public AbortMessage(RtmpChunk header) {
        super(header);
    }

    @Override
    public void readBody(InputStream in) throws IOException {
        chunkStreamId = AmfParser.readUnsignedInt32(in);
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        AmfParser.writeUnsignedInt32(out, chunkStreamId);
    }

    @Override
    public byte[] getRawBody() {
        return null;
    }

    @Override
    public int getBodySize() {
        return 0;
    }
}
