package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps data classes to wrapper factories. The default factory wraps any object without converting
 * it.
 */
public class DataFactoryRegistry {
    public static final DataWrapper.Factory<?> defaultFactory =
            new DataWrapper.Factory<Object>() {
                @NonNull
                @Override
                public DataWrapper<Object> build(@NonNull Object data) {
                    return new ValueWrapper(data);
                }

                @NonNull
                @Override
                public Class<Object> getDataClass() {
                    // The default factory has no specific data class, so asking it for one throws.
                    throw new UnsupportedOperationException("Not implemented");
                }
            };
    public final Map<Class<?>, DataWrapper.Factory<?>> factories = new HashMap<>();

    /**
     * Wraps a value and returns it unchanged. recycle frees nothing.
     */
    public static final class ValueWrapper implements DataWrapper<Object> {
        public final Object value;

        public ValueWrapper(@NonNull Object value) {
            this.value = value;
        }

        @NonNull
        @Override
        public Object get() {
            return value;
        }

        @Override
        public void recycle() {
            // Do nothing.
        }
    }
}
