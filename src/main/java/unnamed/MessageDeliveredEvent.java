package unnamed;

/**
 * Posted when one of our messages reached the peer (state 2).
 */
public class MessageDeliveredEvent {
    public final long serverId;
    public final long chatroomId;
    public final long localId;

    public MessageDeliveredEvent(long serverId, long chatroomId, long localId) {
        this.serverId = serverId;
        this.chatroomId = chatroomId;
        this.localId = localId;
    }
}
