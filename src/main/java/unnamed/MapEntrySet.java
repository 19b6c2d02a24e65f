/*
 * Backs a multimap's entry collection by turning each Map.Entry into a key-value call on the
 * multimap, so these operations read and change the multimap itself, not a copy. Iteration is left
 * to the subclass.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Entry collection view. Every operation casts this to AbstractMultimap.Entries and delegates
 * to its multimap, so other subclasses fail with ClassCastException.
 */
public abstract class MapEntrySet<K, V> extends AbstractCollection<Map.Entry<K, V>> {

    @Override
    public void clear() {
        ((AbstractMultimap.Entries) this).multimap.clear();
    }

    @Override
    public boolean contains(@NullableDecl Object value) {
        // Anything that is not a Map.Entry, null included, gives false without touching the
        // multimap; otherwise both key and value must match.
        if (value instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            return ((AbstractMultimap.Entries) this).multimap.containsEntry(entry.getKey(), entry.getValue());
        }
        return false;
    }

    @Override
    public boolean remove(@NullableDecl Object value) {
        if (value instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            // Removes one key-value pairing and returns the multimap's own answer to whether it
            // was removed.
            return ((AbstractMultimap.Entries) this).multimap.remove(entry.getKey(), entry.getValue());
        }
        return false;
    }

    @Override
    public int size() {
        return ((AbstractMultimap.Entries) this).multimap.size();
    }
}
