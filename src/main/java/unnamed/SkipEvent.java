/*
 * Event carrying a download id and a server id for one skipped item.
 */
package unnamed;

public class SkipEvent {
    public int downloadId;
    public long serverId;

    public SkipEvent(int downloadId, long serverId) {
        this.downloadId = downloadId;
        this.serverId = serverId;
    }
}
