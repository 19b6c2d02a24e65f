/*
 * A set view of an ImmutableMap's entries. size, hashCode and partial-view status are delegated to
 * the map, and contains checks membership through a key lookup.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class EntrySetView<K, V> extends ImmutableSetBase<Map.Entry<K, V>> {
    // The map whose entries this set exposes.
    public abstract ImmutableMap<K, V> map();

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return createIterator();
    }

    @Override
    public boolean contains(@NullableDecl Object o) {
        // An entry matches only when the map holds a non-null value equal to the entry's value, so
        // an entry with a null value is never contained.
        boolean contained = false;
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object value = map().get(entry.getKey());
        if (value != null && value.equals(entry.getValue())) {
            contained = true;
        }
        return contained;
    }

    @Override
    public int size() {
        return map().size();
    }

    @Override
    public boolean isPartialView() {
        return map().isPartialView();
    }

    @Override
    public int hashCode() {
        // Delegates to the map on every call, which is why isHashCodeFast reports false.
        return map().hashCode();
    }

    @Override
    public boolean isHashCodeFast() {
        return false;
    }
}
