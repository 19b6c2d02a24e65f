package unnamed;

/**
 * An action on a chatroom (for example "groupName" or "unpinMessage") for the screens showing it.
 */
public class ChatroomActionEvent {
    public final String action;
    public final long chatroomId;
    public final int value;

    public ChatroomActionEvent(String action, long chatroomId, int value) {
        this.action = action;
        this.chatroomId = chatroomId;
        this.value = value;
    }
}
