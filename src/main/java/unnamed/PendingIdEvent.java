package unnamed;

/** Posted once the chat screen has scrolled to its end while MessageController held a pending id. */
public final class PendingIdEvent {
    public final long id;

    public PendingIdEvent(long id) {
        this.id = id;
    }
}
