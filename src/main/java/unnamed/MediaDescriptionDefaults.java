/*
 * Default sub-text lookup for a notification media description adapter: it returns null whatever
 * adapter and player are given.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class MediaDescriptionDefaults {

    public static @Nullable CharSequence getCurrentSubText(PlayerNotificationManager.MediaDescriptionAdapter instance, Player player) {
        return null;
    }
}
