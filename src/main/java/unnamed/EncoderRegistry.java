/*
 * Looks up an encoder for a data class by scanning registered class-encoder pairs in list order.
 * It returns the first pair whose class is the requested class or a supertype of it, or null when
 * none matches.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains an ordered list of {@link Encoder}s.
 */
public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    @Nullable
    public synchronized <Z> Encoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        for (EncoderEntry<?> entry : entries) {
            // Order decides ties: an Object entry listed before a String entry wins for String.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                //noinspection unchecked
                return (Encoder<Z>) entry.encoder;
            }
        }

        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
