/*
 * Static methods taking a Transformer.Listener plus completion or error arguments. Both have empty
 * bodies, so calling them does nothing.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.transformer.Transformer;

public final class TransformerListenerDefaults {
    public static void $default$onTransformationCompleted(Transformer.Listener _this, MediaItem inputMediaItem) {
    }

    public static void $default$onTransformationError(Transformer.Listener listener, MediaItem inputMediaItem, Exception exception) {
    }
}
