/*
 * Keeps at most capacity elements by dropping the oldest on each single add, and ignores both bulk
 * addAll forms.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class BoundedArrayList<K> extends ArrayList<K> {
    public final int capacity;

    public BoundedArrayList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(K object) {
        // drop the oldest element once the list is full
        if (this.size() == this.capacity) {
            // Example with capacity 3: [a, b, c] plus d becomes [b, c, d]; remove(0) shifts every
            // remaining element down one place.
            this.remove(0);
            return super.add(object);
        }
        return super.add(object);
    }

    @Override
    public boolean addAll(int index, Collection<? extends K> c) {
        // The collection is ignored and the list stays unchanged.
        return false;
    }

    @Override
    public boolean addAll(Collection<? extends K> c) {
        return false;
    }

    /**
     * Returns a new list, newest element first; later changes to either list do not affect the
     * other.
     */
    public ArrayList<K> reversedCopy() {
        ArrayList<K> copy = new ArrayList<>();
        copy.addAll(this);
        Collections.reverse(copy);
        return copy;
    }
}
