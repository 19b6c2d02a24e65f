package unnamed;

/**
 * Posted when the link preview of a message (by local id) has arrived.
 */
public class LinkPreviewEvent {
    public final long localId;
    public final MessageSender preview;

    public LinkPreviewEvent(long localId, MessageSender preview) {
        this.localId = localId;
        this.preview = preview;
    }
}
