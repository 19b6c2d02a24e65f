package unnamed;

/**
 * Holds whether opening a player is blocked for now; the ad cell's play action checks it before it
 * starts the video player. Nothing in the app takes the lock yet, so playback stays open.
 */
public final class PlaybackLock {
    private static final PlaybackLock instance = new PlaybackLock();

    public volatile boolean locked;

    public static PlaybackLock getInstance() {
        return instance;
    }

    public boolean isLocked() {
        return locked;
    }
}
