/*
 * Read-only list whose element access comes from a subclass's get and size. Search, slicing,
 * reversal, equality and hashing here are all built on those two, and the four index-based
 * mutators throw. The static factories build array-backed lists and share one EMPTY instance for
 * zero length; of and copyOf pass each element through checkElementNotNull first.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** Read-only random-access list; the read-only collections hand it out as their list view. */
public abstract class ImmutableListBase<E> extends ImmutableCollectionBase<E> implements List<E>, RandomAccess {
    /**
     * Shared iterator over the empty list, made at size 0 and position 0, so it yields no
     * elements.
     */
    public static final IndexedListIterator<Object> EMPTY_ITERATOR = new ListItr<>(ArrayImmutableList.EMPTY, 0);

    public static <E> ImmutableListBase<E> asImmutableList(Object[] elements) {
        return fromArray(elements, elements.length);
    }

    /**
     * A zero length returns the shared EMPTY list whatever the array holds; otherwise the array
     * and length are wrapped, so a 5-slot array with length 3 gives a three-element list.
     */
    public static <E> ImmutableListBase<E> fromArray(Object[] elements, int length) {
        if (length == 0) {
            return (ImmutableListBase<E>) ArrayImmutableList.EMPTY;
        }
        return new ArrayImmutableList<>(elements, length);
    }

    public static <E> ImmutableListBase<E> of(E element) {
        return asImmutableList(new Object[] {ArrayChecks.checkElementNotNull(element, 0)});
    }

    public static <E> ImmutableListBase<E> copyOf(Collection<? extends E> collection) {
        // An existing read-only list is returned as it is, unless isPartialView reports true, in
        // which case it is copied like any other collection.
        if (collection instanceof ImmutableListBase && !((ImmutableListBase<?>) collection).isPartialView()) {
            return (ImmutableListBase<E>) collection;
        }
        Object[] elements = collection.toArray();
        for (int i = 0; i < elements.length; i++) {
            // Every element goes through checkElementNotNull with its index before the array is
            // wrapped.
            ArrayChecks.checkElementNotNull(elements[i], i);
        }
        return asImmutableList(elements);
    }

    @Override
    public IndexedListIterator<E> createIterator() {
        return listIterator();
    }

    @Override
    public IndexedListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public IndexedListIterator<E> listIterator(int index) {
        return new ListItr<>(this, index);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public int indexOf(Object object) {
        // A null argument returns -1 without any call to get; matching uses the argument's equals,
        // so for [a, b, a] indexOf(a) gives 0.
        if (object == null) {
            return -1;
        }
        for (int i = 0, n = size(); i < n; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        // The scan runs from the end, so for [a, b, a] lastIndexOf(a) gives 2.
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ImmutableListBase<E> subList(int fromIndex, int toIndex) {
        // toIndex is checked against size first and fromIndex against that checked toIndex after
        // it. The elements are then copied into a new array, so subList(1, 3) of [a, b, c, d]
        // gives a separate list [b, c].
        ArrayChecks.checkPositionIndex(toIndex, size());
        ArrayChecks.checkPositionIndex(fromIndex, toIndex);
        Object[] slice = new Object[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            slice[i - fromIndex] = get(i);
        }
        return asImmutableList(slice);
    }

    /** The same elements in reverse order. */
    public ImmutableListBase<E> reverse() {
        int size = size();
        // Empty and one-element lists are their own reverse and come back without copying; for [a,
        // b, c], slot 0 takes get(2), which gives [c, b, a].
        if (size <= 1) {
            return this;
        }
        Object[] reversed = new Object[size];
        for (int i = 0; i < size; i++) {
            reversed[i] = get(size - 1 - i);
        }
        return asImmutableList(reversed);
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any List can compare equal, not only this type, as long as its size matches and equals,
        // called on this list's elements, holds at every index in order.
        if (!(object instanceof List)) {
            return false;
        }
        List<?> other = (List<?>) object;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!get(i).equals(other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0, n = size(); i < n; i++) {
            // This is the same 31-based formula as List.hashCode, so an equal list of another type
            // hashes alike; [1] gives 31 * 1 + 1 = 32.
            hash = 31 * hash + get(i).hashCode();
        }
        return hash;
    }

    /**
     * Iterator that reads elements through the list's get, with the size captured once when it is
     * created.
     */
    static final class ListItr<E> extends IndexedListIterator<E> {
        final ImmutableListBase<E> list;

        ListItr(ImmutableListBase<E> list, int index) {
            super(list.size(), index);
            this.list = list;
        }

        @Override
        public E get(int index) {
            return list.get(index);
        }
    }
}
