/*
 * Deactivates and releases a ringtone player's media session when run. Clearing the field
 * afterwards makes a later run a no-op.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionReleaseTask implements Runnable {
    public final RingtonePlayer owner;

    @Override
    public final void run() {
        RingtonePlayer player = owner;
        MediaSessionCompat mediaSessionCompat = player.mediaSession;
        if (mediaSessionCompat != null) {
            // The session is deactivated before release so it stops receiving media controls
            // first.
            mediaSessionCompat.setActive(false);
            player.mediaSession.release();
            player.mediaSession = null;
        }
    }

    public MediaSessionReleaseTask(RingtonePlayer player) {
        this.owner = player;
    }
}
