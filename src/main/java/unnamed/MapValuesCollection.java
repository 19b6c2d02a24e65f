/*
 * Live collection over a map's values. Size, emptiness, clear and membership all delegate to the
 * map, and iteration wraps the map's entry iterator. Each removal first tries AbstractCollection's
 * iterator-based version. If that throws UnsupportedOperationException, it falls back to finding
 * matching entries and removing them by key through the map, so every change lands in the map
 * itself.
 */
package unnamed;

import com.google.j2objc.annotations.Weak;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** A view of the values of a map. */
public class MapValuesCollection<K, V> extends AbstractCollection<V> {

    public MapValuesCollection(Map<K, V> map) {
        this.map = map;
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Iterator<V> iterator() {
        Iterator<Map.Entry<K, V>> entryIterator = map.entrySet().iterator();
        return new IteratorWrapper(entryIterator);
    }

    @Override
    public boolean contains(@NullableDecl Object o) {
        return map.containsValue(o);
    }

    @Override
    public boolean remove(Object o) {
        try {
            return super.remove(o);
        } catch (UnsupportedOperationException e) {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                // Objects.equals lets null match a null value. Only the first matching entry is
                // removed: with {a=1, b=1}, remove(1) drops one key and returns true.
                if (java.util.Objects.equals(o, entry.getValue())) {
                    map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        try {
            // getClass() makes a null collection throw NullPointerException before the map is
            // touched.
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keys are gathered first and removed afterwards, so the entry set is not modified
            // while it is being iterated.
            HashSet<K> toRemove = new HashSet<K>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    toRemove.add(entry.getKey());
                }
            }
            return map.keySet().removeAll(toRemove);
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keys whose values appear in the collection are kept; keySet().retainAll drops every
            // other key and reports whether the map changed.
            HashSet<K> toRetain = new HashSet<K>();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    toRetain.add(entry.getKey());
                }
            }
            return map.keySet().retainAll(toRetain);
        }
    }

    @Weak
    public final Map<K, V> map;
}
