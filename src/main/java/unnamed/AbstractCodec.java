package unnamed;

/** An MQTT control packet: its type, message id and the bytes of its variable header and payload. */
public abstract class AbstractCodec {
    public final byte type;
    public int msgId;

    public AbstractCodec(byte type) {
        this.type = type;
    }

    public byte[] getVariableHeader() throws ClientException {
        return new byte[0];
    }

    public byte[] getPayload() throws ClientException {
        return new byte[0];
    }

    /** The message id as the two big-endian bytes of a variable header. */
    public byte[] encodeMessageId() {
        return new byte[]{(byte) (msgId >> 8), (byte) msgId};
    }

    public byte getType() {
        return type;
    }

    /** Whether the packet carries a message id (QoS flows); control packets such as CONNACK, PINGREQ and DISCONNECT do not. */
    public boolean hasMessageId() {
        return true;
    }

    /** The short name used as the packet's key, e.g. "Con", "Ping", "Disc". */
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
