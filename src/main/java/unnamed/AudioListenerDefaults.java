/*
 * Static no-op counterparts of AudioListener's callbacks for skip-silence, volume, audio session
 * id and audio attributes; each takes the listener as its first argument and ignores it and the
 * value.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;

public final class AudioListenerDefaults {
    public static void onSkipSilenceEnabledChanged(AudioListener audioListener, boolean skipSilenceEnabled) {
    }

    public static void onVolumeChanged(AudioListener audioListener, float volume) {
    }

    public static void onAudioSessionIdChanged(AudioListener audioListener, int audioSessionId) {
    }

    public static void onAudioAttributesChanged(AudioListener audioListener, AudioAttributes audioAttributes) {
    }
}
