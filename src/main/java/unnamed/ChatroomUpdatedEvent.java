package unnamed;

/**
 * Event: the chatroom now on screen got new details from the server.
 */
public class ChatroomUpdatedEvent {
    public final long groupId;

    public ChatroomUpdatedEvent(long groupId) {
        this.groupId = groupId;
    }
}
