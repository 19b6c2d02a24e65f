package unnamed;

/** A user's subtitle (description) changed. */
public class ChatSubtitleEvent {
    public final int userId;
    public final String text;

    public ChatSubtitleEvent(int userId, String text) {
        this.userId = userId;
        this.text = text;
    }
}
