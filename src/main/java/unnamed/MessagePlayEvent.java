package unnamed;

/**
 * Posted when a chat video starts playing with sound, so other playing videos stop.
 */
public class MessagePlayEvent {
    public final long messageId;

    public MessagePlayEvent(long messageId) {
        this.messageId = messageId;
    }
}
