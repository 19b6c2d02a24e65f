/*
 * RTMP user control message whose body is a 16-bit big-endian event type followed by raw event
 * bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserControlMessage extends RtmpMessage {
    public int eventType;
    public byte[] eventData;

    public UserControlMessage(RtmpChunk header) {
        super(header);
    }

    @Override
    public void readBody(InputStream in) throws IOException {
        eventType = AmfParser.readUnsignedShort(in);
        // A message length under 2 yields an empty array instead of a negative size.
        eventData = new byte[Math.max(0, header.messageLength - 2)];
        AmfParser.readFully(in, eventData);
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        // High byte then low byte; write keeps only the low 8 bits of each int.
        out.write(eventType >>> 8);
        out.write(eventType);
        out.write(eventData);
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
