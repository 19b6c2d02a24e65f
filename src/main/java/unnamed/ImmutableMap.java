/*
 * Defines an immutable map base in which every mutator throws, and the entry, key and value views
 * are built on first request by subclass hooks and then cached. Equality, hashing, the lookup
 * helpers and the string form are written in terms of those views and the abstract get. copyOf
 * returns an existing full, unsorted immutable map unchanged and otherwise copies the entries
 * through the Builder. The Builder packs keys and values into one flat array, and build checks
 * each entry and indexes keys in an open-addressing table that rejects duplicates. It then hands
 * the array and table to RegularImmutableMap.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A {@link Map} whose contents will never change.
 */

public abstract class ImmutableMap<K, V> implements Map<K, V>, Serializable {
    public static final Map.Entry<?, ?>[] EMPTY_ENTRIES = new Map.Entry[0];

    /**
     * The views are transient, so they start null after deserialization as well and are filled
     * again by the matching get method.
     */
    @LazyInit
    public transient ImmutableSetBase<Entry<K, V>> entrySetCache;
    @LazyInit
    @RetainedWith
    public transient ImmutableSetBase<K> keySetCache;
    @LazyInit
    @RetainedWith
    public transient ImmutableCollectionBase<V> valuesCache;

    /**
     * Returns an immutable map containing the same entries as {@code map}. If {@code map} is an
     * {@code ImmutableMap} that is neither a {@code SortedMap} nor a partial view, it is returned
     * as is instead of being copied.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> ImmutableMap<K, V> copyOf(Map<? extends K, ? extends V> map) {
        if ((map instanceof ImmutableMap) && !(map instanceof SortedMap)) {
            ImmutableMap<K, V> kvMap = (ImmutableMap<K, V>) map;
            if (!kvMap.isPartialView()) {
                return kvMap;
            }
        }
        Set<? extends Entry<? extends K, ? extends V>> entries = map.entrySet();
        // The builder is sized to hold every entry of the source map up front, so put4 need not
        // grow the array during the loop.
        Builder<K, V> builder =
                new Builder<>(entries instanceof Collection ? entries.size() : 4);
        if (entries instanceof Collection) {
            builder.ensureCapacity(entries.size() + builder.size);
        }
        for (Entry<? extends K, ? extends V> entry : entries) {
            // put4 checks each key and value as it is added, and build rejects repeated keys with
            // IllegalArgumentException.
            builder.put4(entry.getKey(), entry.getValue());
        }
        return builder.build();

    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @CanIgnoreReturnValue
    @Deprecated
    @Override
    public final V put(K k, V v) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @CanIgnoreReturnValue
    @Deprecated
    @Override
    public final V remove(Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final V getOrDefault(@NullableDecl Object key, @NullableDecl V defaultValue) {
        // A null from get counts as absent, so the default is returned whenever no value is found
        // for the key.
        V result = get(key);
        return result != null ? result : defaultValue;
    }

    /**
     * Returns an immutable set of the mappings in this map.
     */
    @Override
    public Set<Entry<K, V>> entrySet() {
        return getEntrySet();
    }


    public ImmutableSetBase<Entry<K, V>> getEntrySet() {
        ImmutableSetBase<Entry<K, V>> result = entrySetCache;
        // The field is read once into a local; the first call builds the view through the subclass
        // hook and stores it, and later calls return that stored instance.
        return (result == null) ? entrySetCache = createEntrySet() : result;
    }

    public abstract ImmutableSetBase<Entry<K, V>> createEntrySet();

    /**
     * Returns an immutable set of the keys in this map.
     */
    @Override
    public Set<K> keySet() {
        return getKeySet();
    }

    public ImmutableSetBase<K> getKeySet() {
        ImmutableSetBase<K> result = keySetCache;
        return (result == null) ? keySetCache = createKeySet() : result;
    }

    public abstract ImmutableSetBase<K> createKeySet();

    /**
     * Returns an immutable collection of the values in this map.
     */
    @Override
    public Collection<V> values() {
        return getValues();
    }

    public ImmutableCollectionBase<V> getValues() {
        ImmutableCollectionBase<V> result = valuesCache;
        return (result == null) ? valuesCache = createValues() : result;
    }

    public abstract ImmutableCollectionBase<V> createValues();

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (this == object) {
            return true;
        }
        // Any Map with an equal entry set is equal to this one, whatever its implementation.
        return object instanceof Map && entrySet().equals(((Map<?, ?>) object).entrySet());
    }

    @Override
    public int hashCode() {
        return SetOperations.hashCodeImpl(getEntrySet());
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean containsKey(@NullableDecl Object key) {
        // Presence is decided by get returning a non-null result, so this depends on get returning
        // null for a missing key.
        return get(key) != null;
    }

    @Override
    public boolean containsValue(@NullableDecl Object value) {
        return getValues().contains(value);
    }

    @Override
    public String toString() {
        int size = size();
        ArrayChecks.checkNonNegative(size, "size");

        // The initial capacity assumes eight characters per entry, computed in long and capped at
        // 2^30 so a large size cannot overflow int; three entries start it at 24.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1L << 30)).append('{');
        boolean first = true;
        for (Entry<K, V> entry : entrySet()) {
            // A separator goes before every entry except the first, giving output such as {a=1,
            // b=2}.
            if (!first) sb.append(", ");
            first = false;
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.append('}').toString();
    }

    @Override
    public abstract V get(@NullableDecl Object key);

    /**
     * Collects keys and values in insertion order and builds an immutable map from them.
     */
    public static class Builder<K, V> {
        /**
         * Keys and values alternate in one array: entry i keeps its key at 2*i and its value at
         * 2*i+1, and size counts pairs, not slots.
         */
        public Object[] entries;
        public int size;
        /**
         * Set when build passes the array to a map, and cleared when ensureCapacity swaps in a
         * larger copy.
         */
        public boolean entriesUsed;

        public Builder(int i) {
            // The argument is a number of pairs, so the array gets twice that many slots.
            this.entries = new Object[(i * 2)];
            this.size = 0;
            this.entriesUsed = false;
        }

        public final void ensureCapacity(int minCapacity) {
            // Capacity is requested in pairs and converted to slots; with eight slots,
            // ensureCapacity(5) needs 10, so the array grows to the length newCapacity picks.
            int i = minCapacity * 2;
            if (i > this.entries.length) {
                this.entries = Arrays.copyOf(this.entries, ImmutableCollectionBase.CapacityHelper.newCapacity(this.entries.length, i));
                this.entriesUsed = false;
            }
        }

        /**
         * Returns a newly-created immutable map.
         *
         * @throws IllegalArgumentException if duplicate keys were added
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ImmutableMap<K, V> build() {
            this.entriesUsed = true;
            int size = this.size;
            Object[] entries = this.entries;
            ImmutableMap map;
            if (size == 0) {
                map = (ImmutableMap) RegularImmutableMap.EMPTY;
            } else {
                int[] hashTable = null;
                if (size == 1) {
                    ArrayChecks.checkEntry(entries[0], entries[1]);
                    // A single entry is stored without a hash table, so null is passed in its
                    // place.
                    map = new RegularImmutableMap<>(null, entries, 1);
                } else {
                    // size must not exceed the number of pairs the array can hold.
                    ArrayChecks.checkPositionIndex(size, entries.length >> 1);
                    int tableSize = ImmutableSetBase.chooseTableSize(size);
                    if (size == 1) {
                        ArrayChecks.checkEntry(entries[0], entries[1]);
                    } else {
                        // Open-addressing table of key indices; -1 marks an empty slot
                        int mask = tableSize - 1;
                        hashTable = new int[tableSize];
                        Arrays.fill(hashTable, -1);
                        for (int entryIndex = 0; entryIndex < size; entryIndex++) {
                            int keyIndex = entryIndex * 2;
                            Object key = entries[keyIndex];
                            Object value = entries[keyIndex + 1];
                            ArrayChecks.checkEntry(key, value);
                            // Linear probing starts at the smeared hash and steps one slot at a
                            // time, and masking with tableSize - 1 wraps the probe when the table
                            // size is a power of two; each filled slot holds the even key index of
                            // its entry.
                            for (int bucket = ArrayChecks.smear(key.hashCode()); ; bucket++) {
                                bucket &= mask;
                                int previousKeyIndex = hashTable[bucket];
                                if (previousKeyIndex == -1) {
                                    hashTable[bucket] = keyIndex;
                                    break;
                                }
                                // An equal key already in the table means a duplicate; 1 ^
                                // previousKeyIndex turns an even key index into its value index,
                                // so key index 4 reports the value at 5.
                                if (entries[previousKeyIndex].equals(key)) {
                                    throw new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value
                                            + " and " + entries[previousKeyIndex] + "=" + entries[1 ^ previousKeyIndex]);
                                }
                            }
                        }
                    }
                    map = new RegularImmutableMap<>(hashTable, entries, size);
                }
            }
            return map;
        }

        /**
         * Associates {@code key} with {@code value} in the built map.
         *
         * @return this {@code Builder} object
         */
        @CanIgnoreReturnValue
        public ImmutableMap.Builder<K, V> put4(K key, V value) {
            // The array grows first so both slots for the new pair exist, and the entry is
            // validated before it is stored at 2*size and 2*size+1.
            this.ensureCapacity(this.size + 1);
            ArrayChecks.checkEntry(key, value);
            this.entries[2 * this.size] = key;
            this.entries[2 * this.size + 1] = value;
            ++this.size;
            return this;
        }

    }

    /**
     * copyOf uses this to decide whether an immutable map must be copied rather than returned as
     * is.
     */
    public abstract boolean isPartialView();
}
