/*
 * Keeps a multimap as a map from each key to a collection of its values, with a running count of
 * all values in totalSize. put creates a key's collection on first use through createCollection,
 * and remove drops a key once its collection empties, so these calls leave no empty collection
 * behind. The views and iterators read the backing map live. entryIterator walks keys in the
 * backing map's order and yields one entry per value.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** Multimap over a backing map of per-key value lists; subclasses make the lists and the views. */
public abstract class ListMultimapBase<K, V> extends AbstractMultimap<K, V> implements MultimapInterface<K, V> {
    public Map<K, Collection<V>> backingMap;
    public transient int totalSize;

    public ListMultimapBase(Map<K, Collection<V>> map) {
        // Requiring an empty map keeps totalSize, which starts at 0, equal to the real number of
        // values.
        ArrayChecks.checkArgument(map.isEmpty(), "the backing map must start empty");
        this.backingMap = map;
    }

    public abstract Collection<V> createCollection();

    @Override
    public int size() {
        // Constant time: put, remove and clear keep the count current, so nothing is summed here.
        return totalSize;
    }

    @Override
    public Collection<V> get(Object key) {
        Collection<V> values = backingMap.get(key);
        // A missing key gives an empty immutable list, not null, so adding to the returned list
        // throws.
        return values != null ? values : Collections.<V>emptyList();
    }

    @Override
    public boolean put(K key, V value) {
        Collection<V> values = backingMap.get(key);
        if (values == null) {
            values = createCollection();
            backingMap.put(key, values);
        }
        // Only a successful add is counted, so a collection that rejects duplicates, such as a
        // set, leaves the size unchanged.
        if (values.add(value)) {
            totalSize++;
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object key, Object value) {
        Collection<V> values = backingMap.get(key);
        if (values != null && values.remove(value)) {
            totalSize--;
            // Dropping the emptied key keeps get and asMap from showing keys that have no values.
            if (values.isEmpty()) {
                backingMap.remove(key);
            }
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        for (Collection<V> values : backingMap.values()) {
            // Each collection is cleared before the map, so a view still holding one of them also
            // sees it empty.
            values.clear();
        }
        backingMap.clear();
        totalSize = 0;
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> result = asMap;
        // Built on the first call and cached in the inherited field for later calls.
        return result == null ? (asMap = createAsMap()) : result;
    }

    @Override
    public Collection<V> values() {
        Collection<V> result = values;
        return result == null ? (values = new Values()) : result;
    }

    @Override
    public Iterator<Map.Entry<K, V>> entryIterator() {
        Iterator<Map.Entry<K, Collection<V>>> keys = backingMap.entrySet().iterator();
        return new Iterator<Map.Entry<K, V>>() {
            K key;
            Iterator<V> current = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                // Skips keys whose collection is empty, so hasNext returns true only when a value
                // is ready; key is updated together with current.
                while (!current.hasNext() && keys.hasNext()) {
                    Map.Entry<K, Collection<V>> next = keys.next();
                    key = next.getKey();
                    current = next.getValue().iterator();
                }
                return current.hasNext();
            }

            @Override
            public Map.Entry<K, V> next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Pairs the current key with the next value; for example {a=[1,2], b=[3]} yields
                // (a,1), (a,2), (b,3), in backing-map order.
                return new ImmutableEntry<>(key, current.next());
            }
        };
    }

    @Override
    public Iterator<V> valueIterator() {
        Iterator<Map.Entry<K, V>> entries = entryIterator();
        return new Iterator<V>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public V next() {
                // Reuses the entry walk and keeps only each entry's value.
                return entries.next().getValue();
            }
        };
    }
}
