/*
 * Glide encoder that writes a GIF resource's bytes straight to a file and reports success as a
 * boolean. It declares the SOURCE encode strategy.
 */
package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.EncodeStrategy;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class GifDrawableEncoder implements ResponseFactory {
    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        // The data must be a Resource wrapping a GifDrawable, and anything else fails this cast.
        GifDrawable drawable = ((Resource<GifDrawable>) data).get();
        boolean success = false;
        try {
            // A read-only duplicate has its own position, so writing it out leaves the drawable's
            // buffer position unchanged.
            ByteBufferUtil.toFile(
                    drawable.getBuffer().asReadOnlyBuffer(),
                    file);
            success = true;
        } catch (IOException ex) {
            // The caught exception is not logged, so a failed write shows up only as the false
            // return.
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return success;
    }

    @NonNull
    @Override
    public EncodeStrategy createCall(@NonNull Options options) {
        return EncodeStrategy.SOURCE;
    }
}
