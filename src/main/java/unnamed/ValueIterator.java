/*
 * Walks the multimap's backing map one value collection at a time. It finishes each inner iterator
 * before it pulls the next collection from the outer one.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/** Iterates every value of a read-only multimap, key by key. */
public final class ValueIterator<V> extends UnmodifiableIterator<V> {
    public final Iterator<? extends Collection<V>> outerIterator;
    /**
     * Starts out empty, so the first next() call pulls the first collection.
     */
    public Iterator<V> innerIterator = Collections.emptyIterator();

    public ValueIterator(AbstractKeyMultimap<?, V> multimap) {
        this.outerIterator = ((Collection<? extends Collection<V>>) multimap.backingMap.values()).iterator();
    }

    @Override
    public boolean hasNext() {
        return innerIterator.hasNext() || outerIterator.hasNext();
    }

    @Override
    public V next() {
        // Moves to the next key's collection only once the current one is used up. Once the outer
        // iterator is done too, outerIterator.next() throws NoSuchElementException.
        if (!innerIterator.hasNext()) {
            innerIterator = outerIterator.next().iterator();
        }
        return innerIterator.next();
    }
}
