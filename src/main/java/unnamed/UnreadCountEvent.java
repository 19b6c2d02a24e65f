package unnamed;

public class UnreadCountEvent {
    public final long categoryId;

    public UnreadCountEvent(long categoryId) {
        this.categoryId = categoryId;
    }
}
