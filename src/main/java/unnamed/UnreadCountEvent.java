/*
 * Mutable event; the one-argument constructor sets only categoryId and leaves the rest at zero.
 */
package unnamed;

public class UnreadCountEvent {
    public long categoryId;
    public long chatId;
    public long serverId;
    public int views;
    public int likes;

    public UnreadCountEvent() {
    }

    public UnreadCountEvent(long categoryId) {
        this.categoryId = categoryId;
    }
}
