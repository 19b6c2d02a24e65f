/*
 * Packet with no payload and no message id, named "Disc". Both constructors pass 14 to the base
 * codec, and the two-argument constructor ignores its arguments.
 */
package unnamed;

import java.io.IOException;

public class DisconnectPacket extends AbstractCodec {
    public DisconnectPacket(final byte b, final byte[] array) throws IOException {
        super((byte)14);
    }

    public DisconnectPacket() {
        super((byte)14);
    }

    @Override
    public byte[] getPayload() throws ClientException {
        return new byte[0];
    }

    @Override
    public byte getType() {
        return 0;
    }

    @Override
    public boolean hasMessageId() {
        return false;
    }

    @Override
    public String getName() {
        return "Disc";
    }
}
