/*
 * An event that carries a chat id and a server id, set directly on its fields.
 */
package unnamed;

public class VideoProgressEvent {
    public long chatId;
    public long serverId;
}
