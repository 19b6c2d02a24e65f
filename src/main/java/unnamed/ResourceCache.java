/*
 * A static concurrent map from strings to Glide keys, shared by the whole process.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ResourceCache {
    public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();
}
