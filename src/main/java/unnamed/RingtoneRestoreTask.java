/*
 * Attaches a media session to a RingtonePlayer that is playing. Volume keys then go to a
 * PlayerVolumeProvider, which starts from the ring stream's current and maximum volume.
 */
package unnamed;

import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.VolumeProviderCompat;

/**
 * Opens a media session for the playing ringtone so that the volume-down key silences it.
 */
public final class RingtoneRestoreTask implements Runnable {
    public final RingtonePlayer player;
    public final AudioManager audioManager;

    public RingtoneRestoreTask(RingtonePlayer player, AudioManager audioManager) {
        this.player = player;
        this.audioManager = audioManager;
    }

    @Override
    public final void run() {
        // Does nothing when no media player exists or a session is already attached, so running
        // this again does not stack sessions.
        if (player.mediaPlayer == null || player.mediaSession != null) {
            return;
        }
        MediaSessionCompat session = new MediaSessionCompat(player.context, "ringtone");
        // With remote playback, volume key presses reach the provider instead of the ring stream.
        // Relative control sends them as up and down steps, not as absolute levels.
        session.setPlaybackToRemote(new PlayerVolumeProvider(player, VolumeProviderCompat.VOLUME_CONTROL_RELATIVE,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), audioManager.getStreamVolume(AudioManager.STREAM_RING)));
        session.setActive(true);
        // The session is stored only after it is active, so the guard above sees only a session
        // that is already active.
        player.mediaSession = session;
    }
}
