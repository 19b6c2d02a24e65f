/*
 * Immutable map kept in one flat array, with key i at 2i and its value at 2i+1, plus an
 * open-addressing table of key positions used for lookups. get smears the key's hash, masks it
 * with table length minus one and probes linearly until it meets the key or an empty slot. For the
 * mask to reach every slot, the table length must be a power of two. The key set, values and entry
 * set are built on demand as new arrays copied from the flat array.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractMap;
import java.util.Map;

/**
 * ImmutableMap over an array of alternating keys and values; hashTable holds key indices (-1 for
 * an empty slot), or is null when the map has at most one entry.
 */
public final class RegularImmutableMap<K, V> extends ImmutableMap<K, V> {
    /**
     * Shared empty instance with a null table and size 0, so get returns null without probing.
     */
    public static final ImmutableMap<Object, Object> EMPTY = new RegularImmutableMap<>(null, new Object[0], 0);

    public final transient int[] hashTable;
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    public RegularImmutableMap(int[] hashTable, Object[] alternatingKeysAndValues, int size) {
        this.hashTable = hashTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public V get(Object key) {
        Object[] entries = alternatingKeysAndValues;
        if (key == null) {
            // A null key can't be hashed, so the lookup returns null at once.
            return null;
        }
        // A single entry is compared directly at index 0, without using the table.
        if (size == 1) {
            return entries[0].equals(key) ? (V) entries[1] : null;
        }
        if (hashTable == null) {
            return null;
        }
        int mask = hashTable.length - 1;
        // For a table of length 8 the mask is 7, so a smeared hash of 13 starts at bucket 5 and
        // then tries 6, 7, 0 and so on, wrapping through the mask.
        for (int bucket = ArrayChecks.smear(key.hashCode()); ; bucket++) {
            bucket &= mask;
            int keyIndex = hashTable[bucket];
            if (keyIndex == -1) {
                return null;
            }
            // Stored indices point at keys, which sit at even positions, so keyIndex ^ 1 equals
            // keyIndex + 1, the value slot; for example, 4 ^ 1 = 5.
            if (entries[keyIndex].equals(key)) {
                return (V) entries[keyIndex ^ 1];
            }
        }
    }

    /**
     * Offset 0 copies the keys and offset 1 the values, in array order; for example, [a,1,b,2]
     * with offset 1 gives [1,2].
     */
    private Object[] column(int offset) {
        Object[] out = new Object[size];
        for (int i = 0; i < size; i++) {
            out[i] = alternatingKeysAndValues[2 * i + offset];
        }
        return out;
    }

    @Override
    public ImmutableSetBase<Map.Entry<K, V>> createEntrySet() {
        return new EntrySetView<K, V>() {
            @Override
            public ImmutableMap<K, V> map() {
                return RegularImmutableMap.this;
            }

            @Override
            public UnmodifiableIterator<Map.Entry<K, V>> createIterator() {
                return toImmutableList().listIterator();
            }

            @Override
            public ImmutableListBase<Map.Entry<K, V>> createAsList() {
                Object[] entries = new Object[size];
                for (int i = 0; i < size; i++) {
                    // Each entry is a new SimpleImmutableEntry, so calling setValue on it throws
                    // UnsupportedOperationException.
                    entries[i] = new AbstractMap.SimpleImmutableEntry<>(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
                }
                return ImmutableListBase.fromArray(entries, size);
            }
        };
    }

    @Override
    public ImmutableSetBase<K> createKeySet() {
        // The keys are wrapped in a list and then copied into a set; map keys are distinct, so the
        // copy drops no element.
        return ImmutableSetBase.copyOf((java.util.List<K>) ImmutableListBase.fromArray(column(0), size));
    }

    @Override
    public ImmutableCollectionBase<V> createValues() {
        return ImmutableListBase.fromArray(column(1), size);
    }

    @Override
    public boolean isPartialView() {
        // The map is backed by its own arrays and is not a slice of a larger structure.
        return false;
    }
}
