/*
 * Glide decoder that accepts any source and wraps a Drawable in a DrawableWrapper resource,
 * ignoring the requested size and the options.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // Always claims the source; a non-Drawable source throws ClassCastException here instead
        // of being declined.
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Nullable
    @Override
    public Resource decode(@NonNull Object source, int outWidth, int outHeight, @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        return drawable != null ? new DrawableWrapper(drawable) : null;
    }
}
