package unnamed;

/**
 * Asks the main screen to open a chat: by its chatroom id, or by the user it is with when the id
 * is 0. The other values are the compose screen's arguments (forward, messageToShow, parent).
 */
public class OpenChatRequest {
    public final long chatRoomId;
    public final int userId;
    public final boolean forward;
    public final long messageId;
    public final String parent;

    public OpenChatRequest(long chatRoomId, int userId, boolean forward, long messageId, String parent) {
        this.chatRoomId = chatRoomId;
        this.userId = userId;
        this.forward = forward;
        this.messageId = messageId;
        this.parent = parent;
    }
}
