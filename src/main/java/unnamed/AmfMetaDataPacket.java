/*
 * Models an RTMP data message sent as AMF0: a name string followed by a run of AMF values.
 * readBody fills the name and values from a stream until the header's message length is reached,
 * and writeBody writes the name and then the stored values.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AmfMetaDataPacket extends RtmpAmfMessage {
    public String name;

    public AmfMetaDataPacket(String name) {
        // Outgoing packets use a type 0 full header on chunk stream 3 with the AMF0 data message
        // type.
        super(new RtmpChunk(RtmpChunk.ChunkType.TYPE_0_FULL, 3, RtmpChunk.MessageType.DATA_AMF0));
        this.name = name;
    }

    public AmfMetaDataPacket(RtmpChunk header) {
        super(header);
    }

    @Override
    public byte[] getRawBody() {
        return null;
    }

    @Override
    public void readBody(InputStream inputStream) throws IOException {
        this.name = AsciiString.readString(inputStream, false);
        // The running byte count starts with the encoded name, so the loop stops once name plus
        // values reach messageLength. For example, with messageLength 30, a 12-byte name and
        // values of 10 and 8 bytes, the count goes 12, 22, 30 and stops. The do-while reads at
        // least one value even when the name alone fills the length.
        int accumulate = 0 + AsciiString.sizeOf(this.name, false);
        // Read values until the whole body is consumed
        do {
            AmfValue parse = AmfParser.readValue(inputStream);
            addData(parse);
            accumulate += parse.getSize();
        } while (accumulate < this.header.messageLength);
    }

    @Override
    public int getBodySize() {
        return 0;
    }

    @Override
    public void writeBody(OutputStream outputStream) throws IOException {
        AsciiString.writeString(outputStream, this.name, false);
        writeData(outputStream);
    }
}
