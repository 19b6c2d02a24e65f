/*
 * Carries a delivered message's server id with its chatroom and local id.
 */
package unnamed;

public class MessageDeliveredEvent {
    public long serverId;
    public long chatroomId;
    public long localId;

    public MessageDeliveredEvent(long serverId, long chatroomId, long localId) {
        this.serverId = serverId;
        this.chatroomId = chatroomId;
        this.localId = localId;
    }
}
