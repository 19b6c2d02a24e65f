/*
 * Tells that the message with this server id in this chatroom was seen.
 */
package unnamed;

public class MessageSeenEvent {
    public long chatroomId;
    public long serverId;

    public MessageSeenEvent(long chatroomId, long serverId) {
        this.chatroomId = chatroomId;
        this.serverId = serverId;
    }
}
