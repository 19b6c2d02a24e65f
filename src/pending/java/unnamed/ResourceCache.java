package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ResourceCache {
    /**
     * Shared across threads; concurrent reads and writes need no extra locking.
     */
    public static final ConcurrentMap<String, ResourceEntry> cache = new ConcurrentHashMap<>();
}
