package unnamed;

import java.util.HashMap;

/**
 * An account's cache of entries in memory, kept in its store; clearing it empties the entries.
 */
public final class CacheController {
    public static final CacheController[] instances = new CacheController[3];

    /** The entries by key. */
    public static final class Cache {
        public final HashMap<Object, Object> entries = new HashMap<>();

        /** Drops the entry of the key, or every entry when the key is null. */
        public synchronized void clear(Object key) {
            if (key == null) {
                entries.clear();
            } else {
                entries.remove(key);
            }
        }
    }

    /** Where the account's cache is kept. */
    public static final class Store {
        public final Cache cache = new Cache();
    }

    public final Store store = new Store();
    public final Cache cache = store.cache;

    public static synchronized CacheController getInstance(int accountId) {
        if (instances[accountId] == null) {
            instances[accountId] = new CacheController();
        }
        return instances[accountId];
    }
}
