/*
 * Holds a download id and a server id, both mutable after construction.
 */
package unnamed;

public class ErrorEvent {
    public int downloadId;
    public long serverId;

    public ErrorEvent(int downloadId, long serverId) {
        this.downloadId = downloadId;
        this.serverId = serverId;
    }
}
