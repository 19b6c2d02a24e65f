/*
 * An RTMP AMF0 command message: a command name, a numeric transaction id, then further AMF values
 * kept by the parent class. readBody parses that layout and writeBody produces it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RtmpCommandMessage
extends RtmpAmfMessage {
    public String commandName;
    public int transactionId;

    public RtmpCommandMessage(RtmpChunk header) {
        super(header);
    }

    public RtmpCommandMessage(String string, int n, RtmpChannel rtmpChannel) {
        // A type 1 header relies on the previous chunk of the same kind, so it is used only when
        // the channel reports an earlier COMMAND_AMF0. Otherwise a full type 0 header is used.
        super(new RtmpChunk(rtmpChannel.hasPrevious(RtmpChunk.MessageType.COMMAND_AMF0) ? RtmpChunk.ChunkType.TYPE_1_RELATIVE_LARGE : RtmpChunk.ChunkType.TYPE_0_FULL, 3, RtmpChunk.MessageType.COMMAND_AMF0));
        this.commandName = string;
        this.transactionId = n;
    }

    public RtmpCommandMessage(String string, int n) {
        super(new RtmpChunk(RtmpChunk.ChunkType.TYPE_0_FULL, 3, RtmpChunk.MessageType.COMMAND_AMF0));
        this.commandName = string;
        this.transactionId = n;
    }

    @Override
    public byte[] getRawBody() {
        return null;
    }

    @Override
    public void readBody(InputStream inputStream) throws IOException {
        int n;
        this.commandName = AsciiString.readString(inputStream, false);
        // Skips the AMF0 type marker byte in front of the transaction id.
        inputStream.read();
        this.transactionId = (int)AmfParser.readDouble(inputStream);
        // Bytes consumed so far: the encoded name plus 9 for the id, which is one marker byte and
        // an 8-byte double.
        n = AsciiString.sizeOf(this.commandName, false) + 9;
        AmfValue amfValue;
        // The do-while reads at least one value, adding each value's getSize until the total
        // reaches header.messageLength.
        do {
            this.addData(amfValue = AmfParser.readValue(inputStream));
        } while ((n += amfValue.getSize()) < header.messageLength);
    }

    @Override
    public int getBodySize() {
        return 0;
    }

    @Override
    public void writeBody(OutputStream outputStream) throws IOException {
        AsciiString.writeString(outputStream, this.commandName, false);
        double d = this.transactionId;
        // Writes the NUMBER marker and then the double, mirroring the skip and read in readBody.
        outputStream.write(AmfType.NUMBER.getValue());
        AmfParser.writeDouble(outputStream, d);
        this.writeData(outputStream);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("RTMP Command (command: ");
        stringBuilder.append(this.commandName);
        stringBuilder.append(", transaction ID: ");
        return stringBuilder.append(this.transactionId).append(")").toString();
    }
}
