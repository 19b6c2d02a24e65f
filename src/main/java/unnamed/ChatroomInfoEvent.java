package unnamed;

/** The stored info (name, avatar) of a user or chatroom changed. */
public class ChatroomInfoEvent {
    public int userId;

    public ChatroomInfoEvent(int userId) {
        this.userId = userId;
    }
}
