/*
 * Immutable multimap that stores one immutable list per key, plus the total number of values. The
 * Builder gathers values into mutable per-key lists in insertion order. build then copies each
 * list, drops empty ones and adds up their sizes. get returns the shared empty list for a key it
 * lacks, never null.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class ListMultimapImpl<K, V> extends AbstractKeyMultimap<K, V> implements MultimapInterface<K, V> {

    /**
     * i is the total number of values across all keys, not the number of keys.
     */
    public ListMultimapImpl(ImmutableMap<K, ImmutableListBase<V>> imMaybe, int i) {
        super(imMaybe, i);
    }

    public static final class Builder<K, V> extends MapHolder<K, V> {
        public ListMultimapImpl<K, V> build() {

            Collection<Map.Entry<K, Collection<V>>> entries = map.entrySet();
            if (entries.isEmpty()) {
                // A builder with no keys returns the shared empty instance instead of a new map.
                return EmptyListMultimap.instance;
            }
            ImmutableMap.Builder<K, ImmutableListBase<V>> mapBuilder = new ImmutableMap.Builder<>(entries.size());
            int i = 0;
            for (Map.Entry<K, Collection<V>> entry : entries) {
                K key = entry.getKey();
                Collection<V> list = entry.getValue();
                ImmutableListBase<V> immutableList = ImmutableListBase.copyOf(list);
                // Empty lists are skipped and do not add to the total: key a with [1, 2] and key b
                // with [3] give a total of 3.
                if (!immutableList.isEmpty()) {
                    mapBuilder.put4(key, immutableList);
                    i += immutableList.size();
                }
            }
            return new ListMultimapImpl<>(mapBuilder.build(), i);
        }

        @CanIgnoreReturnValue
        public Builder<K, V> putAll(K key, V... values) {
            Iterable<V> elements = Arrays.asList(values);

            Collection<V> valuesList = map.get(key);
            if (valuesList != null) {
                for (V value : elements) {
                    // Each pair goes through ArrayChecks.checkEntry before it is added. If a check
                    // throws on an existing key, the values from this call that came earlier are
                    // already in the list.
                    ArrayChecks.checkEntry(key, value);
                    valuesList.add(value);
                }
            } else {
                Iterator<V> iterator = elements.iterator();
                if (iterator.hasNext()) {
                    valuesList = new ArrayList<V>();
                    while (iterator.hasNext()) {
                        V value = iterator.next();
                        ArrayChecks.checkEntry(key, value);
                        valuesList.add(value);
                    }
                    map.put(key, valuesList);
                }
            }
            return this;
        }
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    @Override
    public Collection<V> get(@NullableDecl Object key) {
        // A key with no list gets the shared EMPTY list, so callers never receive null.
        ImmutableListBase<V> core = (ImmutableListBase<V>) backingMap.get(key);
        if (core == null) {
            core = (ImmutableListBase<V>) ArrayImmutableList.EMPTY;
        }
        return core;
    }
}
