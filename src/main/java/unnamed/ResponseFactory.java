/*
 * Glide encoder for decoded resources that also reports which EncodeStrategy applies for the given
 * options.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;

public interface ResponseFactory<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy createCall(@NonNull Options options);
}
