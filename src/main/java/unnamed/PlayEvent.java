/*
 * Carries a download id and a server id together as one event.
 */
package unnamed;

public class PlayEvent {
    public int downloadId;
    public long serverId;

    public PlayEvent(int downloadId, long serverId) {
        this.downloadId = downloadId;
        this.serverId = serverId;
    }
}
