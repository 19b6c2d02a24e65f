package unnamed;

/**
 * Voice recording progress: the elapsed time and its mm:ss.hh text.
 */
public class TrackInfo {
    public String displayTime;
    public long elapsedMillis;
}
