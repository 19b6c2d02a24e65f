/*
 * Supports an entry-set view of a map. Each instance is cast to CachingMapView.MapView.EntrySet,
 * and size, isEmpty and clear go straight to that set's backing map. The bulk removals first try
 * the inherited implementation and fall back to their own logic only on
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public abstract class MapEntrySetSupport<K, V> extends AbstractSetView<Map.Entry<K, V>> {
    @Override
    public abstract boolean contains(Object obj);

    /**
     * Clearing the view empties the backing map itself.
     */
    @Override
    public void clear() {
        ((CachingMapView.MapView.EntrySet) this).map.clear();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // The fallback removes the matching elements one at a time through this set's
            // iterator.
            return SetOperations.removeAllFromIterator(this, collection.iterator());
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Capacity for the expected number of keys.
            int size = collection.size();
            // For small inputs, the capacity is the size plus one. Example: size 2 gives 3.
            if (size < 3) {
                ArrayChecks.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                // Sizes the set so that the expected keys fit under a 0.75 load factor. Example:
                // size 6 gives 6 / 0.75 + 1 = 9. Sizes of 2^30 or more use Integer.MAX_VALUE.
                size = (int) (size / 0.75F + 1.0F);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet<>(size);
            for (Object entry : collection) {
                if (contains(entry)) {
                    keys.add(((Map.Entry) entry).getKey());
                }
            }
            // Only keys of entries this set contains are kept. Retaining them on the key set drops
            // every other mapping from the backing map.
            return ((CachingMapView.MapView.EntrySet) this).map.keySet().retainAll(keys);
        }
    }

    @Override
    public int size() {
        return ((CachingMapView.MapView.EntrySet) this).map.size();
    }

    @Override
    public boolean isEmpty() {
        return ((CachingMapView.MapView.EntrySet) this).map.isEmpty();
    }
}
