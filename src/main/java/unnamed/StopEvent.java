package unnamed;

/**
 * Posted when a voice or audio message stops. value is the message's download id.
 */
public class StopEvent {
    public final int value;
    public final long serverId;

    public StopEvent(int value, long serverId) {
        this.value = value;
        this.serverId = serverId;
    }
}
