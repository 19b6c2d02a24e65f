package unnamed;

/** An action (e.g. "groupName", "groupRemove", "unpinMessage") done on a chatroom. */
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
