/*
 * Each mutating override goes through ensureMutable, which throws UnsupportedOperationException
 * once isMutable is false. EMPTY is frozen in the static block, and mutableCopy returns a fresh
 * mutable map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The map behind a map field: insertion-ordered, mutable until frozen. */
public final class MapField<K, V> extends LinkedHashMap<K, V> {
    public static final MapField EMPTY = new MapField();

    static {
        EMPTY.isMutable = false;
    }

    /**
     * Only the put, putAll, remove and clear overrides check this flag.
     */
    public boolean isMutable = true;

    public MapField() {
    }

    public MapField(Map<K, V> map) {
        super(map);
    }

    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    public MapField<K, V> mutableCopy() {
        // Copying EMPTY, or any other empty map, gives a new empty map, so the copy is mutable
        // even when the source is frozen.
        return isEmpty() ? new MapField<>() : new MapField<>(this);
    }

    @Override
    public V put(K key, V value) {
        ensureMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        ensureMutable();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }
}
