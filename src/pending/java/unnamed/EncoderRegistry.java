package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains an ordered list of {@link DataEncoder}s.
 */
public class EncoderRegistry {
    /**
     * Order matters: the first matching entry wins.
     */
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    @Nullable
    public synchronized <Z> DataEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        for (EncoderEntry<?> entry : entries) {
            // Matches when the requested class is the entry's class or a subclass, so general
            // entries placed early hide more specific ones.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                //noinspection unchecked
                return (DataEncoder<Z>) entry.encoder;
            }
        }

        // Returns null when no entry matches.
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final DataEncoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
