/*
 * Keeps decoder registrations grouped under string keys and remembers the order in which each key
 * was first requested. getHandlers adds a key the first time it is asked for, creates its empty
 * list, and returns that live list for callers to fill with Registration entries.
 * getRegisteredClasses walks the keys in that order and collects the resource classes of matching
 * registrations. Both methods lock the registry instance.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<Registration<?, ?>>>
            handlersByKey = new HashMap<>();

    @NonNull
    public synchronized <T, R> List<Class<R>> getRegisteredClasses(@NonNull Class<T> clazz, @NonNull Class<R> transcodeClass) {
        List<Class<R>> classList = new ArrayList<>();
        for (String key : keys) {
            List<Registration<?, ?>> registrations = handlersByKey.get(key);
            // A key present in keys but missing from the map is skipped.
            if (registrations == null) continue;
            for (Registration<?, ?> registration : registrations) {
                if (registration.accepts(clazz, transcodeClass) && !classList.contains(registration.resourceClass)) {
                    classList.add((Class<R>) registration.resourceClass);
                }
            }
        }
        return classList;
    }

    @NonNull
    public final synchronized List<Registration<?, ?>> getHandlers(@NonNull String dataClass) {
        if (!keys.contains(dataClass)) {
            keys.add(dataClass);
        }
        List<Registration<?, ?>> registrations = handlersByKey.get(dataClass);
        if (registrations == null) {
            registrations = new ArrayList<>();
            handlersByKey.put(dataClass, registrations);
        }
        return registrations;
    }

    public static class Registration<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> encoder;

        public Registration(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> encoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        /**
         * True when the registered data class is the requested one or a supertype of it, and the
         * registered resource class can be assigned to the requested class.
         */
        public boolean accepts(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
