/*
 * Iterates over exactly one value: hasNext is true until next returns the value, and after that
 * next throws NoSuchElementException. The value may be null.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends UnmodifiableIterator {
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return !this.consumed;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        throw new NoSuchElementException();
    }
}
