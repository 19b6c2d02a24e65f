/*
 * Links a sent message's local id to the server id and time it got, in its chatroom.
 */
package unnamed;

public class MessageSentEvent {
    public long localId;
    public long chatroomId;
    public long time;
    public long serverId;

    public MessageSentEvent(long localId, long chatroomId, long time, long serverId) {
        this.localId = localId;
        this.chatroomId = chatroomId;
        this.time = time;
        this.serverId = serverId;
    }
}
