package unnamed;

/**
 * Posted after an account's chat list changed (and was sorted): when, and whether to notify.
 */
public class ChatroomsChangedEvent {
    public final Long time;
    public final boolean notify;

    public ChatroomsChangedEvent(Long time, boolean notify) {
        this.time = time;
        this.notify = notify;
    }
}
