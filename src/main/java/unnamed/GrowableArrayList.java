/*
 * Array-backed list implementing protobuf's ProtobufList copy contract: elements live in the first
 * size slots of the backing array, which grows by about half when full. Every mutator calls
 * ensureIsMutable first and bumps modCount, and indexed reads and replacements go through
 * checkIndex. A shared zero-capacity EMPTY instance is marked not mutable in the static block.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList<E> extends BaseMutableList<E> implements RandomAccess {
    public static final GrowableArrayList<Object> EMPTY = new GrowableArrayList(new Object[0], 0);
    public E[] elements;
    public int size;

    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(int capacity) {
        // The copy keeps size and pads to capacity; for example, size 3 with capacity 8 gives 5
        // null spare slots. A capacity below size is rejected.
        if (capacity >= this.size) {
            Object[] copyOf = Arrays.copyOf((Object[]) this.elements, capacity);
            return new GrowableArrayList(copyOf, this.size);
        }
        throw new IllegalArgumentException();
    }

    static {
        EMPTY.isMutable = false;
    }

    public GrowableArrayList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public final void checkIndex(int index) {
        // Valid indices run from 0 to size - 1; for example, size 4 accepts 0 to 3 and rejects 4.
        if (index < 0 || this.size <= index) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return StringHelpers.newBuilderStringIntString("Index:", index, ", Size:").append(this.size).toString();
    }

    @Override
    public E get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        // Insertion allows index == size, which appends. With spare room the tail shifts right in
        // place; otherwise a larger array is allocated and the two halves are copied around the
        // gap.
        if (index >= 0) {
            int i = this.size;
            if (index <= i) {
                Object[] copyOf;
                if (i < this.elements.length) {
                    Object[] objArr = this.elements;
                    System.arraycopy(objArr, index, objArr, index + 1, i - index);
                } else {
                    copyOf = new Object[StringHelpers.scaleDivide(i, 3, 2, 1)];
                    System.arraycopy(this.elements, 0, copyOf, 0, index);
                    System.arraycopy(this.elements, index, copyOf, index + 1, this.size - index);
                    this.elements = (E[]) copyOf;
                }
                this.elements[index] = element;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        checkIndex(index);
        E previous = this.elements[index];
        this.elements[index] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public boolean add(E element) {
        ensureIsMutable();
        int size = this.size;
        E[] elements = this.elements;
        // When full, the array grows to size * 3 / 2 + 1: 10 becomes 16, and 0 becomes 1, so an
        // empty backing array can still grow.
        if (size == elements.length) {
            this.elements = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        this.elements[this.size++] = element;
        this.modCount++;
        return true;
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        E removed = this.elements[index];
        int i = this.size;
        // Removing the last element needs no shift; otherwise the tail moves left by one. For
        // example, size 5 at index 1 moves 3 elements.
        if (index < i - 1) {
            Object[] objArr = this.elements;
            System.arraycopy(objArr, index + 1, objArr, index, (i - index) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }
}
