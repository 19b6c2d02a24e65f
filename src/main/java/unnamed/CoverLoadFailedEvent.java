package unnamed;

/**
 * Posted when no cover could be read from an audio file; key is the file's media path.
 */
public class CoverLoadFailedEvent {
    public final String key;

    public CoverLoadFailedEvent(String key) {
        this.key = key;
    }
}
