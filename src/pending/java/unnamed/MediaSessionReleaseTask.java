package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Deactivates and releases the player's media session, then clears the field so the release
 * happens only once.
 */
public final class MediaSessionReleaseTask implements Runnable {
    public final RingtonePlayer.Callback owner;

    @Override
    public final void run() {
        RingtonePlayer.Callback callback = owner;
        MediaSessionCompat mediaSessionCompat = callback.player.mediaSession;
        // If the session is already null, release has been done or nothing was ever created, so
        // nothing happens.
        if (mediaSessionCompat != null) {
            mediaSessionCompat.setActive(false);
            callback.player.mediaSession.release();
            callback.player.mediaSession = null;
        }
    }

    public MediaSessionReleaseTask(RingtonePlayer.Callback callback) {
        this.owner = callback;
    }
}
