package unnamed;

/**
 * An MQTT PUBREL packet (type 6); UnsignedShortValue (type 7) answers it with its message id.
 */
public class UnsignedShortHolder extends MessageWithId {
    public UnsignedShortHolder() {
        super((byte) 6);
    }
}
