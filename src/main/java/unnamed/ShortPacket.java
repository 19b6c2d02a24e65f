/*
 * Packet of message type 5 that carries only a message id, copied from a PublishMessage or read
 * from bytes, and sent back as its variable header.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ShortPacket extends MessageWithId {
    public ShortPacket(PublishMessage connectMessage) {
        super((byte) 5);
        msgId = connectMessage.msgId;
    }

    public ShortPacket(byte[] data) throws IOException {
        super((byte) 5);
        ByteArrayInputStream b = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(b);

        // Reads the first two bytes as a big-endian unsigned id from 0 to 65535; fewer than two
        // bytes makes this throw.
        this.msgId = dis.readUnsignedShort();
        dis.close();
    }

    @Override
    public byte[] getVariableHeader() throws ClientException {
        return this.encodeMessageId();
    }
}
