package unnamed;

/** The invite link of a chatroom changed. */
public class ChatroomLinkEvent {
    public final long chatroomId;

    public ChatroomLinkEvent(long chatroomId) {
        this.chatroomId = chatroomId;
    }
}
