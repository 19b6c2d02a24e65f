/*
 * Holds one static helper that fetches the audio service from a context.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Typed access to system services.
 */
public final class SystemServiceUtils {

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
