/*
 * An RTMP Set Peer Bandwidth message. Its body is an unsigned 32-bit acknowledgement window size
 * followed by one limit-type byte, read and written in that order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SetPeerBandwidthMessage extends RtmpMessage {
    public int acknowledgementWindowSize;
    public int limitType;

    public SetPeerBandwidthMessage(RtmpChunk header) {
        super(header);
    }

    @Override
    public void readBody(InputStream in) throws IOException {
        acknowledgementWindowSize = AmfParser.readUnsignedInt32(in);
        // At end of stream in.read returns -1, and that value is stored in limitType as is.
        limitType = in.read();
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        AmfParser.writeUnsignedInt32(out, acknowledgementWindowSize);
        out.write(limitType);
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
