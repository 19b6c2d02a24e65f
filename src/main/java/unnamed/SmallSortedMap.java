/*
 * Map sorted by key that keeps up to maxArraySize of the smallest entries in a sorted list and
 * every larger key in a TreeMap. Every array key stays below every overflow key: put moves the
 * array's last entry into overflow when the list is full, and remove pulls the smallest overflow
 * entry back to the end of the list. Both parts begin as shared empty placeholders and are
 * replaced on first write. After makeImmutable, put, remove, clear, the entry-set iterator's
 * remove and Entry.setValue all throw.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sorted map whose first maxArraySize entries sit in a sorted array list and the rest in an
 * overflow tree map; it can be frozen, after which every mutator throws.
 */
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public final int maxArraySize;
    /**
     * Starts as the shared empty list; put swaps in an ArrayList sized maxArraySize on the first
     * insert.
     */
    public List<Entry> entryList = Collections.emptyList();
    /**
     * Starts as the shared empty map; getOverflowEntriesMutable swaps in a TreeMap, so while
     * mutable a non-empty value is always a TreeMap.
     */
    public Map<K, V> overflowEntries = Collections.emptyMap();
    public boolean isImmutable;

    public SmallSortedMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    public void makeImmutable() {
        if (!isImmutable) {
            // Only the overflow map is wrapped; the array list stays as it is, and checkMutable
            // guards its changes.
            overflowEntries = overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowEntries);
            isImmutable = true;
        }
    }

    public int getNumArrayEntries() {
        return entryList.size();
    }

    public Map.Entry<K, V> getArrayEntryAt(int index) {
        return entryList.get(index);
    }

    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return overflowEntries.entrySet();
    }

    public void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** Index of key in the array part, or -(insertion point + 1) when absent. */
    public int binarySearchInArray(K key) {
        int left = 0;
        int right = entryList.size() - 1;
        // The last key is checked first, so keys added in ascending order skip the binary search.
        // For keys [1,3,5], searching 7 returns -(2+2) = -4, which is insertion point 3, the end.
        if (right >= 0) {
            int cmp = key.compareTo(entryList.get(right).key);
            if (cmp > 0) {
                return -(right + 2);
            } else if (cmp == 0) {
                return right;
            }
        }
        while (left <= right) {
            int mid = (left + right) / 2;
            int cmp = key.compareTo(entryList.get(mid).key);
            if (cmp < 0) {
                right = mid - 1;
            } else if (cmp > 0) {
                left = mid + 1;
            } else {
                return mid;
            }
        }
        // Encodes the insertion point, for example searching 4 in [1,3,5] ends with left=2 and
        // returns -3.
        return -(left + 1);
    }

    @Override
    public int size() {
        return entryList.size() + overflowEntries.size();
    }

    @Override
    public boolean containsKey(Object o) {
        K key = (K) o;
        return binarySearchInArray(key) >= 0 || overflowEntries.containsKey(key);
    }

    @Override
    public V get(Object o) {
        K key = (K) o;
        int index = binarySearchInArray(key);
        if (index >= 0) {
            return entryList.get(index).value;
        }
        return overflowEntries.get(key);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        int index = binarySearchInArray(key);
        if (index >= 0) {
            return entryList.get(index).setValue(value);
        }
        // Replaces the immutable empty placeholder before the first insert.
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            entryList = new ArrayList<>(maxArraySize);
        }
        int insertionPoint = -(index + 1);
        // A key beyond the array's capacity belongs after every array key, so it goes straight to
        // overflow.
        if (insertionPoint >= maxArraySize) {
            return getOverflowEntriesMutable().put(key, value);
        }
        // When the list is full, its largest entry moves to overflow first, so the list stays at
        // maxArraySize and every array key stays below every overflow key.
        if (entryList.size() == maxArraySize) {
            Entry last = entryList.remove(maxArraySize - 1);
            getOverflowEntriesMutable().put(last.key, last.value);
        }
        entryList.add(insertionPoint, new Entry(key, value));
        return null;
    }

    @Override
    public V remove(Object o) {
        checkMutable();
        K key = (K) o;
        int index = binarySearchInArray(key);
        if (index >= 0) {
            V removed = entryList.remove(index).value;
            // Refills the array with the smallest overflow key. Appending it at the end keeps the
            // order, because all overflow keys are larger than all array keys.
            if (!overflowEntries.isEmpty()) {
                Iterator<Map.Entry<K, V>> iterator = getOverflowEntriesMutable().entrySet().iterator();
                Map.Entry<K, V> first = iterator.next();
                entryList.add(new Entry(first.getKey(), first.getValue()));
                iterator.remove();
            }
            return removed;
        }
        // Checking isEmpty first avoids creating a TreeMap just to remove from an empty map.
        return overflowEntries.isEmpty() ? null : getOverflowEntriesMutable().remove(key);
    }

    @Override
    public void clear() {
        checkMutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    public SortedMap<K, V> getOverflowEntriesMutable() {
        checkMutable();
        // Only the empty placeholder is replaced; a TreeMap that was later emptied is reused.
        if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
            overflowEntries = new TreeMap<>();
        }
        return (SortedMap<K, V>) overflowEntries;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Live view with no copy: iteration walks the array by index, then the overflow map in key
        // order.
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    // Index of the entry last returned from the array part; -1 before the first
                    // next.
                    int pos = -1;
                    boolean nextCalledBeforeRemove;
                    Iterator<Map.Entry<K, V>> overflowIterator;

                    Iterator<Map.Entry<K, V>> overflow() {
                        if (overflowIterator == null) {
                            overflowIterator = overflowEntries.entrySet().iterator();
                        }
                        return overflowIterator;
                    }

                    @Override
                    public boolean hasNext() {
                        // Checking isEmpty first keeps an empty overflow map from creating an
                        // iterator.
                        return pos + 1 < entryList.size() || (!overflowEntries.isEmpty() && overflow().hasNext());
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        nextCalledBeforeRemove = true;
                        if (++pos < entryList.size()) {
                            return entryList.get(pos);
                        }
                        if (overflowEntries.isEmpty()) {
                            throw new NoSuchElementException();
                        }
                        return overflow().next();
                    }

                    @Override
                    public void remove() {
                        if (!nextCalledBeforeRemove) {
                            throw new IllegalStateException("remove() was called before next()");
                        }
                        nextCalledBeforeRemove = false;
                        checkMutable();
                        if (pos < entryList.size()) {
                            // Removing through the map can append an overflow entry to the array.
                            // pos is stepped back so that the next call reads the entry that
                            // shifted into the freed index.
                            SmallSortedMap.this.remove(entryList.get(pos--).key);
                        } else {
                            overflow().remove();
                        }
                    }
                };
            }

            @Override
            public int size() {
                return SmallSortedMap.this.size();
            }
        };
    }

    /** An entry of the array part; its value can be replaced until the map is frozen. */
    public class Entry implements Map.Entry<K, V> {
        /**
         * Final because changing a key would break the array's sort order.
         */
        public final K key;
        public V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V newValue) {
            checkMutable();
            V old = value;
            value = newValue;
            return old;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
            // Follows the Map.Entry contract, so an array entry equals any Map.Entry with the same
            // key and value.
            return key.equals(other.getKey()) && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }

        @Override
        public int hashCode() {
            // The Map.Entry hash formula, which keeps hashCode consistent with equals.
            return key.hashCode() ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
