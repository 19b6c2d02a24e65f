/*
 * Event holding one server id; the no-argument form leaves it at 0.
 */
package unnamed;

public class ReplyRefreshEvent {
    public long serverId;

    public ReplyRefreshEvent() {
    }

    public ReplyRefreshEvent(long serverId) {
        this.serverId = serverId;
    }
}
