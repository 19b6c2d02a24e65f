/*
 * Flattens a map from keys to collections into one stream of key and value entries. It walks the
 * outer map's entries and, for each one, the values in that entry's collection. For example,
 * {a:[1,2], b:[3]} yields (a,1), (a,2) and (b,3).
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class MapEntryIterator extends UnmodifiableIterator {
    /**
     * Starts empty so the first next() call moves straight to the first map entry.
     */
    public Iterator innerIterator = Collections.emptyIterator();
    /**
     * Holds the key of the collection that innerIterator is walking, and is paired with each value
     * it returns.
     */
    public Object currentKey = null;
    public final Iterator outerIterator;
    public final AbstractKeyMultimap map;

    public MapEntryIterator(AbstractKeyMultimap mapView) {
        this.map = mapView;
        this.outerIterator = mapView.backingMap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.innerIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public Object next() {
        // Moves on to the next map entry only once the current collection is used up.
        if (!this.innerIterator.hasNext()) {
            Map.Entry next = (Map.Entry) this.outerIterator.next();
            this.currentKey = next.getKey();
            this.innerIterator = ((Collection) next.getValue()).iterator();
        }
        Object k = this.currentKey;
        return new ImmutableEntry<>(k, this.innerIterator.next());
    }
}
