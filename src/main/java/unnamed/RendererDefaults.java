package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

/**
 * Static default for a renderer's playback-speed setter; it ignores both speeds and does nothing.
 */
public final class RendererDefaults {
    public static void $default$setPlaybackSpeed(Renderer _this, float currentPlaybackSpeed, float targetPlaybackSpeed) throws ExoPlaybackException {
    }
}
