package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An array-backed holder whose iterators walk its items one index at a time.
 */
public class ArrayHolder {
    public final Object[] items;

    public ArrayHolder(Object[] items) {
        this.items = items;
    }

    /**
     * Iterates the holder's indices; subclasses say how an index maps to an element.
     */
    public abstract class ArrayHolderBase implements Iterator<Object> {
        public int position;

        public ArrayHolderBase(Object unused) {
        }

        public abstract Object getItem(int i);

        @Override
        public boolean hasNext() {
            return position < items.length;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return getItem(position++);
        }
    }
}
