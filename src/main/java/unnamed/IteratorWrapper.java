/*
 * A MapValueIterator over the given iterator that adds no behaviour of its own.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper extends MapValueIterator {
    public IteratorWrapper(Iterator iterator) {
        super(iterator);
    }
}
