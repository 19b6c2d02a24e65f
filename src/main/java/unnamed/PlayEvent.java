package unnamed;

/**
 * Posted when a voice or audio message starts playing. value is the message's download id.
 */
public class PlayEvent {
    public final int value;
    public final long serverId;

    public PlayEvent(int value, long serverId) {
        this.value = value;
        this.serverId = serverId;
    }
}
