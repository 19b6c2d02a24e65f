/*
 * Volume provider for ringtone playback where a volume-down request stops the player instead of
 * changing a level.
 */
package unnamed;

import androidx.media.VolumeProviderCompat;

public class PlayerVolumeProvider extends VolumeProviderCompat {
    public final RingtonePlayer player;

    public PlayerVolumeProvider(RingtonePlayer service, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.player = service;
    }

    @Override
    public void onAdjustVolume(int direction) {
        // Only direction -1 (down) is handled; up and zero return without any change.
        if (direction != -1) {
            return;
        }
        try {
            // Any exception from stop, such as the player being in the wrong state, is swallowed.
            player.mediaPlayer.stop();
        } catch (Exception ignore) {
        }
    }
}
