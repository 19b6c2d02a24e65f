/*
 * Carries one message's like state: chat id, server id and liked flag.
 */
package unnamed;

public class LikeStatusEvent {
    public long chatId;
    public long serverId;
    public boolean liked;
}
