package unnamed;

/** Posted when the number of chats picked in a ChatInfo list changes. */
public class SelectionCountEvent {
    public final int count;

    public SelectionCountEvent(int count) {
        this.count = count;
    }
}
