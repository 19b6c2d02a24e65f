package unnamed;

/**
 * Ping packet of type 13 with an empty payload and no acknowledgement.
 */
public class PingPacket2 extends MessageWithId {

    public PingPacket2() {
        super((byte) 13);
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
        return "Ping";
    }
}
