package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * Writes the GIF's source bytes to the file unchanged.
 */
public class GifDrawableEncoder implements ResponseFactory {
    @Override
    public boolean write(@NonNull Object data, @NonNull File file, @NonNull DecodeOptions options) {
        GifDrawable drawable = ((Resource<GifDrawable>) data).get();
        boolean success = false;
        try {
            // A read-only view of the decoder's data is written. An IOException makes write return
            // false.
            FileUtils.writeToFile(
                    drawable.state.frameLoader.gifDecoder.getData().asReadOnlyBuffer(),
                    file);
            success = true;
        } catch (IOException ex) {
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return success;
    }

    @NonNull
    @Override
    public EncodeStrategy createCall(@NonNull DecodeOptions options) {
        // SOURCE: the original bytes are what gets cached.
        return EncodeStrategy.SOURCE;
    }
}
