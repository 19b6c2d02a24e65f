package unnamed;

/** The server confirmed a new or removed avatar of a chatroom. */
public class AvatarUpdatedEvent {
    public final long chatroomId;

    public AvatarUpdatedEvent(long chatroomId) {
        this.chatroomId = chatroomId;
    }
}
