package unnamed;

/**
 * Posted when playback ends with no next track to go to. value is the message's download id.
 */
public class SkipEvent {
    public final int value;
    public final long serverId;

    public SkipEvent(int value, long serverId) {
        this.value = value;
        this.serverId = serverId;
    }
}
