/*
 * Keeps up to 20 CachedDrawable values keyed by string in an LruCache, evicting the least recently
 * used entry when a 21st is added; put ignores null keys.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

/**
 * Simple cache of values keyed by string.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StringKeyCache {

    public static final StringKeyCache INSTANCE = new StringKeyCache();

    public final LruCache<String, CachedDrawable> cache = new LruCache<>(20);

    @VisibleForTesting
    public StringKeyCache() {
    }

    public void put(@Nullable String key, CachedDrawable cachedDrawable) {
        if (key == null) {
            return;
        }
        cache.put(key, cachedDrawable);
    }
}
