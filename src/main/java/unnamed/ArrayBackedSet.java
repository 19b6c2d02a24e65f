/*
 * An immutable hash set over a flat element array, with a separate open-addressed hash table used
 * only for lookups. contains probes hashTable, while iteration, list views and copyInto read the
 * first size slots of elements. The hash code is computed before construction and stored, so
 * hashCode is a field read.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ArrayBackedSet<E> extends ImmutableSetBase<E> {
    /**
     * Shared empty set: with a null hashTable, contains returns false without probing, and size 0
     * makes copyInto copy nothing.
     */
    public static final ArrayBackedSet<Object> EMPTY = new ArrayBackedSet<>(new Object[0], 0, null, 0, 0);
    public final transient Object[] elements;
    /**
     * Open-addressed table of the elements; empty slots are null. Probing ends only at a match or
     * a null slot, so the table must keep at least one null slot.
     */
    public final transient Object[] hashTable;
    /**
     * ANDed with the probe value to wrap it into a table index.
     */
    public final transient int mask;
    public final transient int hashCode;
    public final transient int size;

    public ArrayBackedSet(Object[] elements, int hashCode, Object[] hashTable, int mask, int size) {
        this.elements = elements;
        this.hashTable = hashTable;
        this.mask = mask;
        this.hashCode = hashCode;
        this.size = size;
    }

    @Override
    public boolean contains(@NullableDecl Object object) {
        Object[] hashTable2 = this.hashTable;
        if (object != null && hashTable2 != null) {
            // A null object or a missing table answers false at once.
            int h = ArrayChecks.smear(object);
            // Open addressing: probe successive slots until a match or an empty slot.
            while (true) {
                int index = h & this.mask;
                Object candidate = hashTable2[index];
                if (candidate == null) {
                    return false;
                }
                if (candidate.equals(object)) {
                    return true;
                }
                // Linear probing moves to the next slot, and the mask wraps past the end: with
                // mask 7 and a smeared hash of 13, the slots probed are 5, 6, 7, then 8 & 7 = 0.
                h = index + 1;
            }
        }
        return false;
    }

    @Override
    public int copyInto(Object[] dst, int offset) {
        System.arraycopy(this.elements, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    public Object[] getArrayCopy() {
        // Returns the backing array itself. The valid range is given by getStartIndex and
        // getEndIndex (0 to size).
        return this.elements;
    }

    @Override
    public int getEndIndex() {
        return this.size;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public Iterator<E> iterator() {
        return createIterator();
    }

    @Override
    public UnmodifiableIterator<E> createIterator() {
        return toImmutableList().listIterator();
    }

    @Override
    public ImmutableListBase<E> createAsList() {
        return ImmutableListBase.fromArray(this.elements, this.size);
    }

    @Override
    public boolean isHashCodeFast() {
        return true;
    }
}
