package unnamed;

import androidx.annotation.NonNull;

/**
 * Encoder for resources that also chooses an encode strategy from the given options.
 */
public interface ResponseFactory<T> extends Encoder<Resource<T>> {
    @NonNull
    EncodeStrategy createCall(@NonNull Options options);
}
