package unnamed;

import java.util.Collection;
import java.util.Map;

/** A map from keys to collections of values. */
public interface Multimap<K, V> {
    int size();

    boolean containsValue(Object value);

    boolean containsEntry(Object key, Object value);

    boolean put(K key, V value);

    boolean remove(Object key, Object value);

    void clear();

    Collection<V> values();

    Map<K, Collection<V>> asMap();
}
