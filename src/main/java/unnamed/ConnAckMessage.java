/*
 * Parses the two-byte MQTT CONNACK reply into a session-present flag and a return code; the
 * message is only received, so it has no payload to send and no message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ConnAckMessage extends MessageWithId {
   public boolean sessionPresent;
   public int returnCode;

    public ConnAckMessage(byte[] payload) throws IOException {
        // Type 2 is the CONNACK packet type.
        super((byte) 2);
        ByteArrayInputStream bais = new ByteArrayInputStream(payload);
        DataInputStream dais = new DataInputStream(bais);

        // Bit 0 of the first byte is the session-present flag and the second byte is the return
        // code; a payload shorter than two bytes throws EOFException.
        int flags = dais.readUnsignedByte();
        sessionPresent = ((flags & 0x01) == 0x01);
        returnCode = dais.readUnsignedByte();
        dais.close();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" session present:");
        sb.append(sessionPresent);
        sb.append(" return code: ");
        sb.append(returnCode);
        return sb.toString();
    }

    @Override
    public byte[] getPayload() throws ClientException {
        return new byte[0];
    }

    @Override
    public boolean hasMessageId() {
        return false;
    }

    @Override
    public String getName() {
        return "Con";
    }
}
