/*
 * Immutable list that wraps an array it is given plus a count of the slots in use. It always
 * presents the whole range from 0 to size, never a partial view. EMPTY is a shared zero-length
 * instance that ListMultimapImpl.get returns for keys it lacks.
 */
package unnamed;

public class ArrayImmutableList<E> extends ImmutableListBase<E> {

    public final transient Object[] elements;
    public final transient int size;

    public ArrayImmutableList(Object[] obArray, int size) {
        this.elements = obArray;
        this.size = size;
    }

    @Override
    public int copyInto(Object[] dst, int offset) {
        // Copies only the first size slots and returns the next free offset, e.g. size 3 copied at
        // offset 5 returns 8.
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    public Object[] getArrayCopy() {
        return elements;
    }

    @Override
    public int getEndIndex() {
        return size;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public E get(int index) {
        // The index is checked against size, not the array length, so slots past size cannot be
        // read.
        ArrayChecks.checkElementIndex(index, size);
        return (E) elements[index];
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public int size() {
        return size;
    }

    public static final ImmutableListBase<Object> EMPTY
            = new ArrayImmutableList<Object>(new Object[0], 0);


}
