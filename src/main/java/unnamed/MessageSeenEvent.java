package unnamed;

/**
 * Posted when the peer has seen our messages up to serverId (state 3).
 */
public class MessageSeenEvent {
    public final long chatroomId;
    public final long serverId;

    public MessageSeenEvent(long chatroomId, long serverId) {
        this.chatroomId = chatroomId;
        this.serverId = serverId;
    }
}
