/*
 * Keeps a growable list of entries, each pairing a class with the Glide Encoder for values of that
 * class. The wildcard type lets one list hold entries for different classes.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConverterRegistry {
    public final List<TypeEntry<?>> entries = new ArrayList<>();

    public static final class TypeEntry<T> {
        public final Encoder<T> adapter;
        public final Class<T> type;

        public TypeEntry(@NonNull Class<T> type, @NonNull Encoder<T> encoder) {
            this.type = type;
            this.adapter = encoder;
        }
    }
}
