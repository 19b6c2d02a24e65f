package unnamed;

/**
 * Posted when the server has taken one of our messages (state 1).
 */
public class MessageSentEvent {
    public final long localId;
    public final long chatroomId;
    public final long time;
    public final long serverId;

    public MessageSentEvent(long localId, long chatroomId, long time, long serverId) {
        this.localId = localId;
        this.chatroomId = chatroomId;
        this.time = time;
        this.serverId = serverId;
    }
}
