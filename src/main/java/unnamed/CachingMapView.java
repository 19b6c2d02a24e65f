/*
 * Lazily builds the entry-set view and keeps it in a transient field. MapView forwards get, put
 * and remove to a backing map, and its EntrySet reads that same map, so changes on either side
 * show through the other.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** A map that builds its entry set view once and keeps it. */
public abstract class CachingMapView<K, V> extends AbstractMap<K, V> {
    public transient Set<Map.Entry<K, V>> entrySet;

    public abstract Set<Map.Entry<K, V>> createEntrySet();

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> result = entrySet;
        // createEntrySet runs only on the first call; later calls return the same set object.
        return result == null ? (entrySet = createEntrySet()) : result;
    }

    /** A live view of a backing map. */
    public static class MapView<K, V> extends CachingMapView<K, V> {
        public final Map<K, V> map;

        public MapView(Map<K, V> map) {
            this.map = map;
        }

        @Override
        public Set<Map.Entry<K, V>> createEntrySet() {
            return new EntrySet<>(map);
        }

        @Override
        public V get(Object key) {
            return map.get(key);
        }

        @Override
        public V put(K key, V value) {
            return map.put(key, value);
        }

        @Override
        public V remove(Object key) {
            return map.remove(key);
        }

        /** The backing map's entries; removing one removes it from the map. */
        public static class EntrySet<K, V> extends MapEntrySetSupport<K, V> {
            public final Map<K, V> map;

            public EntrySet(Map<K, V> map) {
                this.map = map;
            }

            @Override
            public boolean contains(Object obj) {
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
                Object key = entry.getKey();
                // containsKey is checked as well as the value, because get returns null both for a
                // missing key and for a key mapped to null.
                return map.containsKey(key) && Objects.equals(map.get(key), entry.getValue());
            }

            @Override
            public boolean remove(Object entry) {
                // An entry is removed only when both its key and value match; a key with a
                // different value stays.
                if (contains(entry)) {
                    map.remove(((Map.Entry<?, ?>) entry).getKey());
                    return true;
                }
                return false;
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                // The backing map's own iterator is used, so removing through it removes from the
                // map.
                return map.entrySet().iterator();
            }
        }
    }
}
