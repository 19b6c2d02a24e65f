/*
 * Keeps a map from data class to Glide DataRewinder factory, plus a fallback factory whose
 * rewinders hand the data back exactly as given.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DataFactoryRegistry {
    /**
     * build accepts data of any type and wraps it in a ValueWrapper, so data without its own
     * factory can still be returned unchanged.
     */
    public static final DataRewinder.Factory<?> defaultFactory =
            new DataRewinder.Factory<Object>() {
                @NonNull
                @Override
                public DataRewinder<Object> build(@NonNull Object data) {
                    return new ValueWrapper(data);
                }

                @NonNull
                @Override
                public Class<Object> getDataClass() {
                    throw new UnsupportedOperationException("Not implemented");
                }
            };
    /**
     * Starts empty and is keyed by the data class each factory handles.
     */
    public final Map<Class<?>, DataRewinder.Factory<?>> factories = new HashMap<>();

    /**
     * Rewinder for data that needs no rewinding: rewindAndGet returns the same object on every
     * call, and cleanup has nothing to release.
     */
    public static final class ValueWrapper implements DataRewinder<Object> {
        public final Object value;

        public ValueWrapper(@NonNull Object value) {
            this.value = value;
        }

        @NonNull
        @Override
        public Object rewindAndGet() {
            return value;
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }
    }
}
