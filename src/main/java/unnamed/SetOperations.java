package unnamed;

import java.util.Iterator;
import java.util.Set;

/** Shared implementations of Set operations. */
public final class SetOperations {
    private SetOperations() {
    }

    /** Removes every element the iterator yields; true if the set changed. */
    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> iterator) {
        boolean changed = false;
        while (iterator.hasNext()) {
            changed |= set.remove(iterator.next());
        }
        return changed;
    }
}
