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

    /** The fixed header (type and remaining length) followed by the variable header. */
    public byte[] getKeyBytes() throws ClientException {
        byte[] variableHeader = getVariableHeader();
        int remaining = variableHeader.length + getPayload().length;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(type << 4);
        do {
            int digit = remaining % 128;
            remaining /= 128;
            out.write(remaining > 0 ? digit | 0x80 : digit);
        } while (remaining > 0);
        out.write(variableHeader, 0, variableHeader.length);
        return out.toByteArray();
    }

    public byte[] getIvBytes() throws ClientException {
        return getPayload();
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
