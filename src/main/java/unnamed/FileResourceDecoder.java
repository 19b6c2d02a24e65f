/*
 * A Glide ResourceDecoder whose decoded result is the source File itself. handles casts the source
 * to File and then accepts it, so a non-File source throws ClassCastException. decode wraps the
 * file in a FileResource and ignores width, height and options.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class FileResourceDecoder
        implements ResourceDecoder {
    @Override
    public boolean handles(@NonNull Object object, @NonNull Options options) throws IOException {
        File file = (File) object;
        return true;
    }

    @Override
    public Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) throws IOException {
        return new FileResource((File) obj);
    }
}
