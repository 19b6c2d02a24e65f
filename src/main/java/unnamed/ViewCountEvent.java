/*
 * Plain carrier of a count for one chat id and server id, filled in field by field.
 */
package unnamed;

public class ViewCountEvent {
    public long chatId;
    public long serverId;
    public int count;
}
