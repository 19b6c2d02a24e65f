package unnamed;

/**
 * Posted when the history of the open chat was cleared.
 */
public class ChatClearedEvent {
    public final boolean cleared;

    public ChatClearedEvent(boolean cleared) {
        this.cleared = cleared;
    }
}
