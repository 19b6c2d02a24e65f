package unnamed;

/**
 * A callback of an account's chat manager; LastMessageSaveTask stores chats through its manager.
 */
public class ChatManagerCallback {
    public final ChatroomManager outer;

    public ChatManagerCallback(ChatroomManager outer) {
        this.outer = outer;
    }
}
