/*
 * Mutable event pairing a download id with a server id.
 */
package unnamed;

public class StopEvent {
    public int downloadId;
    public long serverId;

    public StopEvent(int downloadId, long serverId) {
        this.downloadId = downloadId;
        this.serverId = serverId;
    }
}
