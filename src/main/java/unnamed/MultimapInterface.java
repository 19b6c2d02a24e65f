package unnamed;

import java.util.Collection;

/** A multimap whose values for one key are read as a list. */
public interface MultimapInterface<K, V> extends Multimap<K, V> {
    Collection<V> get(Object key);
}
