package unnamed;

/**
 * Posted when a voice or audio message fails to play. value is the message's download id.
 */
public class ErrorEvent {
    public final int value;
    public final long serverId;

    public ErrorEvent(int value, long serverId) {
        this.value = value;
        this.serverId = serverId;
    }
}
