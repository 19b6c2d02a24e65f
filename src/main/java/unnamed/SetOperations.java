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

    /** Set equality: same size and every element of other is in set. */
    public static boolean equalsImpl(Set<?> set, Object other) {
        if (set == other) {
            return true;
        }
        if (other instanceof Set) {
            Set<?> o = (Set<?>) other;
            try {
                return set.size() == o.size() && set.containsAll(o);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    /** Sum of the elements' hash codes, as Set.hashCode requires. */
    public static int hashCodeImpl(Set<?> set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
            hash = ~~hash;
        }
        return hash;
    }
}
