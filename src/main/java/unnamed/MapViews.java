/*
 * Wrappers that present a Map, SortedMap or NavigableMap as a map view or a key-set view by
 * passing each call to the wrapped map, so reads and removals act on that map directly. The sorted
 * and navigable variants cast the stored map back to the type their constructor accepted. Every
 * range or descending operation wraps the backing map's own range view in a new wrapper of the
 * same kind, so nested views stay live and narrow further. The key sets follow the same pattern,
 * and NavigableKeySet answers neighbour queries through the map's key methods.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

/** Live views of a multimap's backing map: removing through a view removes from the map. */
public final class MapViews {
    private MapViews() {
    }

    /** The backing map as a map view. */
    public static class AsMap<K, V> extends AbstractMap<K, V> {
        /**
         * The wrapped map itself, kept by reference; every override reads or writes it directly.
         */
        public final Map<K, V> map;

        public AsMap(Map<K, V> map) {
            this.map = map;
        }

        @Override
        public V get(Object key) {
            return map.get(key);
        }

        @Override
        public boolean containsKey(Object key) {
            return map.containsKey(key);
        }

        @Override
        public V remove(Object key) {
            return map.remove(key);
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            // Returns the backing map's own entry set, so the AbstractMap methods built on it
            // (keySet, values, equals) see live entries. put is not overridden, so AbstractMap's
            // put throws UnsupportedOperationException.
            return map.entrySet();
        }
    }

    public static class SortedAsMap<K, V> extends AsMap<K, V> implements SortedMap<K, V> {
        public SortedAsMap(SortedMap<K, V> map) {
            super(map);
        }

        /**
         * The cast holds because the only constructor takes a SortedMap, and NavigableAsMap passes
         * a NavigableMap, which is also a SortedMap.
         */
        public SortedMap<K, V> sortedMap() {
            return (SortedMap<K, V>) map;
        }

        @Override
        public Comparator<? super K> comparator() {
            return sortedMap().comparator();
        }

        @Override
        public SortedMap<K, V> subMap(K fromKey, K toKey) {
            // Wraps the backing map's range view rather than copying it, so later removals through
            // the result reach the original map. Per SortedMap, a fromKey greater than toKey
            // throws IllegalArgumentException.
            return new SortedAsMap<>(sortedMap().subMap(fromKey, toKey));
        }

        @Override
        public SortedMap<K, V> headMap(K toKey) {
            return new SortedAsMap<>(sortedMap().headMap(toKey));
        }

        @Override
        public SortedMap<K, V> tailMap(K fromKey) {
            return new SortedAsMap<>(sortedMap().tailMap(fromKey));
        }

        @Override
        public K firstKey() {
            // On an empty map this throws NoSuchElementException, per the SortedMap contract.
            return sortedMap().firstKey();
        }

        @Override
        public K lastKey() {
            return sortedMap().lastKey();
        }
    }

    public static class NavigableAsMap<K, V> extends SortedAsMap<K, V> implements NavigableMap<K, V> {
        public NavigableAsMap(NavigableMap<K, V> map) {
            super(map);
        }

        public NavigableMap<K, V> navigableMap() {
            return (NavigableMap<K, V>) map;
        }

        @Override
        public Map.Entry<K, V> lowerEntry(K key) {
            return navigableMap().lowerEntry(key);
        }

        @Override
        public K lowerKey(K key) {
            return navigableMap().lowerKey(key);
        }

        @Override
        public Map.Entry<K, V> floorEntry(K key) {
            return navigableMap().floorEntry(key);
        }

        @Override
        public K floorKey(K key) {
            return navigableMap().floorKey(key);
        }

        @Override
        public Map.Entry<K, V> ceilingEntry(K key) {
            return navigableMap().ceilingEntry(key);
        }

        @Override
        public K ceilingKey(K key) {
            return navigableMap().ceilingKey(key);
        }

        @Override
        public Map.Entry<K, V> higherEntry(K key) {
            return navigableMap().higherEntry(key);
        }

        @Override
        public K higherKey(K key) {
            return navigableMap().higherKey(key);
        }

        @Override
        public Map.Entry<K, V> firstEntry() {
            return navigableMap().firstEntry();
        }

        @Override
        public Map.Entry<K, V> lastEntry() {
            return navigableMap().lastEntry();
        }

        @Override
        public Map.Entry<K, V> pollFirstEntry() {
            // Removes the entry from the backing map itself and returns null when the map is
            // empty.
            return navigableMap().pollFirstEntry();
        }

        @Override
        public Map.Entry<K, V> pollLastEntry() {
            return navigableMap().pollLastEntry();
        }

        @Override
        public NavigableMap<K, V> descendingMap() {
            // Wrapping the reversed view in a NavigableAsMap reverses the order for every method
            // called on the result, including its own key sets.
            return new NavigableAsMap<>(navigableMap().descendingMap());
        }

        @Override
        public NavigableSet<K> navigableKeySet() {
            // The key set wraps the same map, so removing a key through it removes that key's
            // entry.
            return new NavigableKeySet<>(navigableMap());
        }

        @Override
        public NavigableSet<K> descendingKeySet() {
            // Built from descendingMap, so its keys run in reverse order and it stays backed by
            // the original map.
            return descendingMap().navigableKeySet();
        }

        @Override
        public NavigableMap<K, V> subMap(K fromKey, boolean fromInclusive, K toKey, boolean toInclusive) {
            return new NavigableAsMap<>(navigableMap().subMap(fromKey, fromInclusive, toKey, toInclusive));
        }

        @Override
        public NavigableMap<K, V> headMap(K toKey, boolean inclusive) {
            return new NavigableAsMap<>(navigableMap().headMap(toKey, inclusive));
        }

        @Override
        public NavigableMap<K, V> tailMap(K fromKey, boolean inclusive) {
            return new NavigableAsMap<>(navigableMap().tailMap(fromKey, inclusive));
        }
    }

    /** The backing map's keys; removing a key removes all its values. */
    public static class KeySet<K, V> extends AbstractSet<K> {
        public final Map<K, V> map;

        public KeySet(Map<K, V> map) {
            this.map = map;
        }

        @Override
        public Iterator<K> iterator() {
            // The backing key set's iterator; calling remove on it deletes the entry from the map.
            return map.keySet().iterator();
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean contains(Object key) {
            return map.containsKey(key);
        }

        @Override
        public boolean remove(Object key) {
            // containsKey is checked first because map.remove returns the old value, which can be
            // null for a key that is present; its result alone could not tell whether anything was
            // removed.
            if (map.containsKey(key)) {
                map.remove(key);
                return true;
            }
            return false;
        }
    }

    public static class SortedKeySet<K, V> extends KeySet<K, V> implements SortedSet<K> {
        public SortedKeySet(SortedMap<K, V> map) {
            super(map);
        }

        public SortedMap<K, V> sortedMap() {
            return (SortedMap<K, V>) map;
        }

        @Override
        public Comparator<? super K> comparator() {
            return sortedMap().comparator();
        }

        @Override
        public SortedSet<K> subSet(K fromElement, K toElement) {
            // Key ranges come from the matching map ranges, so the result stays a live, sorted key
            // view of a narrower map.
            return new SortedKeySet<>(sortedMap().subMap(fromElement, toElement));
        }

        @Override
        public SortedSet<K> headSet(K toElement) {
            return new SortedKeySet<>(sortedMap().headMap(toElement));
        }

        @Override
        public SortedSet<K> tailSet(K fromElement) {
            return new SortedKeySet<>(sortedMap().tailMap(fromElement));
        }

        @Override
        public K first() {
            return sortedMap().firstKey();
        }

        @Override
        public K last() {
            return sortedMap().lastKey();
        }
    }

    public static class NavigableKeySet<K, V> extends SortedKeySet<K, V> implements NavigableSet<K> {
        public NavigableKeySet(NavigableMap<K, V> map) {
            super(map);
        }

        public NavigableMap<K, V> navigableMap() {
            return (NavigableMap<K, V>) map;
        }

        @Override
        public K lower(K k) {
            return navigableMap().lowerKey(k);
        }

        @Override
        public K floor(K k) {
            return navigableMap().floorKey(k);
        }

        @Override
        public K ceiling(K k) {
            return navigableMap().ceilingKey(k);
        }

        @Override
        public K higher(K k) {
            return navigableMap().higherKey(k);
        }

        @Override
        public K pollFirst() {
            // Removes the whole first entry from the map and returns only its key; returns null
            // when the map is empty.
            Map.Entry<K, V> entry = navigableMap().pollFirstEntry();
            return entry == null ? null : entry.getKey();
        }

        @Override
        public K pollLast() {
            Map.Entry<K, V> entry = navigableMap().pollLastEntry();
            return entry == null ? null : entry.getKey();
        }

        @Override
        public NavigableSet<K> descendingSet() {
            // Wraps the map's descending view, and descendingIterator walks this set, so both see
            // keys in reverse order.
            return new NavigableKeySet<>(navigableMap().descendingMap());
        }

        @Override
        public Iterator<K> descendingIterator() {
            return descendingSet().iterator();
        }

        @Override
        public NavigableSet<K> subSet(K fromElement, boolean fromInclusive, K toElement, boolean toInclusive) {
            return new NavigableKeySet<>(navigableMap().subMap(fromElement, fromInclusive, toElement, toInclusive));
        }

        @Override
        public NavigableSet<K> headSet(K toElement, boolean inclusive) {
            return new NavigableKeySet<>(navigableMap().headMap(toElement, inclusive));
        }

        @Override
        public NavigableSet<K> tailSet(K fromElement, boolean inclusive) {
            return new NavigableKeySet<>(navigableMap().tailMap(fromElement, inclusive));
        }
    }
}
