package unnamed;

/**
 * A message callback of an account's chat manager (through its ChatManagerCallback);
 * ChatroomMessageRunnable stores a chat's unread count in that account's database.
 */
public class MessageCallback2 {
    public final ChatManagerCallback outer;

    public MessageCallback2(ChatManagerCallback outer) {
        this.outer = outer;
    }
}
