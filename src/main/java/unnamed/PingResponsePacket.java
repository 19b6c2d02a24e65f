package unnamed;

/**
 * Ping packet of type 13 with an empty payload and no acknowledgement.
 */
public class PingResponsePacket extends MessageWithId {

    public PingResponsePacket() {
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
