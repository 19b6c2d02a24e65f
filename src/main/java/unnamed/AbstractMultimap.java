/*
 * Supplies the shared behaviour of a multimap, where each key maps to a collection of values, by
 * routing lookups, removal, equality, hashing and printing through the key-to-collection map that
 * subclasses return from asMap(). Subclasses also supply the iterators and size that the inner
 * Values and Entries views read, so those views reflect the multimap's current contents instead of
 * holding copies. The four transient fields hold cached views and are marked as never returning to
 * null once set.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class AbstractMultimap<K, V> implements Multimap<K, V> {
    @MonotonicNonNullDecl
    public transient Map<K, Collection<V>> asMap;
    @MonotonicNonNullDecl
    public transient Collection<Map.Entry<K, V>> entries;
    @MonotonicNonNullDecl
    public transient Set<K> keySet;
    @MonotonicNonNullDecl
    public transient Collection<V> values;

    public boolean containsEntry(@NullableDecl Object key, @NullableDecl Object value) {
        // Looks up the key's collection first, so a missing key gives false without scanning any
        // values.
        Collection<V> collection = asMap().get(key);
        return collection != null && collection.contains(value);
    }

    public boolean containsValue(@NullableDecl Object value) {
        // Walks every key's collection in turn, so the cost grows with the total number of values,
        // and stops at the first collection that holds the value.
        for (Collection<V> collection : asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Multimap compares equal when its asMap() view equals this one, not only subclasses
        // of this class; hashCode below uses the same map, so equal multimaps hash alike.
        if (obj instanceof Multimap) {
            return asMap().equals(((Multimap) obj).asMap());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return asMap().hashCode();
    }

    @Override // unnamed.Multimap
    @CanIgnoreReturnValue
    public boolean remove(@NullableDecl Object key, @NullableDecl Object value) {
        // Removes one matching value from the key's collection; gives false when the key is absent
        // or the value is not in it.
        Collection<V> collection = asMap().get(key);
        return collection != null && collection.remove(value);
    }

    @Override
    public String toString() {
        return asMap().toString();
    }

    @Override // unnamed.Multimap
    public abstract Map<K, Collection<V>> asMap();

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Iterator<Map.Entry<K, V>> entryIterator();

    public abstract Set<K> createKeySet();

    public abstract Iterator<V> valueIterator();

    /**
     * Collection of all values that keeps no state of its own: iteration, size, contains and clear
     * all go back to the enclosing multimap, so clear empties the multimap itself.
     */
    public class Values extends AbstractCollection<V> {
        @Override // java.util.AbstractCollection, java.util.Collection
        public Iterator<V> iterator() {
            return AbstractMultimap.this.valueIterator();
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public int size() {
            return AbstractMultimap.this.size();
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public boolean contains(@NullableDecl Object obj) {
            return AbstractMultimap.this.containsValue(obj);
        }

        @Override // java.util.AbstractCollection, java.util.Collection
        public void clear() {
            AbstractMultimap.this.clear();
        }
    }

    public class Entries extends MapEntrySet<K, V> {
        /**
         * Exposes the owning multimap to MapEntrySet, while entries are iterated through
         * entryIterator().
         */
        public final AbstractMultimap<K, V> multimap = AbstractMultimap.this;

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return AbstractMultimap.this.entryIterator();
        }
    }
}
