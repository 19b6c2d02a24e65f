package unnamed;

/**
 * An MQTT PUBLISH packet (type 3). The acknowledgements built from it (ShortMessage, type 4, and
 * ShortPacket, type 5) take only its message id.
 */
public class PublishMessage extends MessageWithId {
    public PublishMessage() {
        super((byte) 3);
    }
}
