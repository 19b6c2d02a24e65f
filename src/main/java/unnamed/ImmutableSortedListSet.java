/*
 * Stores a sorted set as an immutable list kept in comparator order and answers lookups by binary
 * search over that list. headIndex and tailIndex turn an element into a boundary index, and the
 * navigation methods, subSet and headSetImpl build on those indexes. containsAll and equals walk
 * the two sorted sequences in step when ArrayChecks.hasSameComparator accepts the other
 * collection, and otherwise fall back to element-by-element checks. Every result depends on
 * elements already being sorted by comparator; nothing here checks that.
 */
package unnamed;

import com.google.common.collect.Multiset;
import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableSortedListSet<E> extends SortedSetBase<E> {

    /**
     * Shared empty instance, ordered by natural ordering.
     */
    public static final ImmutableSortedListSet<Comparable> EMPTY;


    public final transient ImmutableListBase<E> elements;

    static {
        IndexedListIterator<Object> emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
        EMPTY = new ImmutableSortedListSet<Comparable>(
                (ImmutableListBase) ArrayImmutableList.EMPTY, Ordering.natural());
    }

    public ImmutableSortedListSet(ImmutableListBase<E> elements, Comparator<? super E> comparator) {
        super(comparator);
        this.elements = elements;
    }


    /**
     * Indexes are half-open positions in elements. The full range returns this same instance, and
     * an empty or inverted range returns the shared empty set for the comparator.
     */
    public ImmutableSortedListSet<E> subSet(int fromIndex, int toIndex) {
        if (fromIndex == 0 && toIndex == size()) {
            return this;
        } else if (fromIndex < toIndex) {
            return new ImmutableSortedListSet<>(
                    elements.subList(fromIndex, toIndex), comparator);
        } else {
            return SortedSetBase.emptySet(comparator);
        }
    }

    @Override
    public int getStartIndex() {
        return elements.getStartIndex();
    }

    @Override
    public int getEndIndex() {
        return elements.getEndIndex();
    }

    /**
     * Returns the index just past the head set, which is also its size. With [10, 20, 30],
     * toElement 20 gives 2 when inclusive and 1 otherwise. For the absent value 25, binarySearch
     * returns -3, and ~(-3) gives the insertion point 2. A null toElement throws
     * NullPointerException.
     */
    public int headIndex(E toElement, boolean inclusive) {
        int index = Collections.binarySearch(elements, Objects.requireNonNull(toElement), comparator);
        if (index >= 0) {
            return inclusive ? index + 1 : index;
        } else {
            return ~index;
        }
    }

    /**
     * Returns the index of the tail set's first element. With [10, 20, 30], fromElement 20 gives 1
     * when inclusive and 2 otherwise, and 5 gives the insertion point 0.
     */
    public int tailIndex(E fromElement, boolean inclusive) {
        int index = Collections.binarySearch(elements, Objects.requireNonNull(fromElement), comparator);
        if (index >= 0) {
            return inclusive ? index : index + 1;
        } else {
            return ~index;
        }
    }

    @Override
    public UnmodifiableIterator<E> listIterator2() {
        return elements.listIterator();
    }

    @Override
    public Iterator<E> descendingIterator() {
        return elements.reverse().listIterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(@NullableDecl Object o) {

        // Null is never a member. A comparator that cannot take o's type throws
        // ClassCastException, which is also reported as not contained.
        if (o == null) {
            return false;
        }
        try {
            return Collections.binarySearch(elements, o, (Comparator<Object>) comparator) >= 0;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public boolean containsAll(Collection<?> targets) {

        // A multiset is reduced to its distinct elements, so repeated entries do not each need
        // their own match in the sorted walk.
        if (targets instanceof Multiset) {
            targets = ((Multiset<?>) targets).elementSet();
        }

        // The merge below needs targets in the same order as this set; otherwise, or for zero or
        // one target, the inherited check runs.
        if (!ArrayChecks.hasSameComparator(comparator, targets) || (targets.size() <= 1)) {
            return super.containsAll(targets);
        }

        UnmodifiableIterator<E> thisIter = listIterator2();

        Iterator<?> thatIter = targets.iterator();

        Object target = thatIter.next();

        try {

            // Both sides advance in ascending order: a smaller element is passed over, an equal
            // one moves on to the next target, and a larger one proves the current target absent.
            // This [1, 3, 5] with targets [3, 5] matches 3, then 5, and returns true. With targets
            // [2, 3], element 3 overshoots target 2 and returns false.
            while (thisIter.hasNext()) {
                Object element = thisIter.next();

                int cmp = ((Comparator<Object>) comparator).compare(element, target);
                if (cmp < 0) {
                    // element is still smaller than the target; move on to the next element
                } else if (cmp == 0) {

                    if (!thatIter.hasNext()) {
                        return true;
                    }
                    target = thatIter.next();
                } else if (cmp > 0) {

                    return false;
                }
            }
        } catch (NullPointerException | ClassCastException e) {
            // elements that cannot be compared are treated as not contained
        }
        // Reached when this set runs out with a target still unmatched, or when a comparison
        // threw.
        return false;
    }

    @Override
    public Object[] getArrayCopy() {
        return elements.getArrayCopy();
    }

    @Override
    public int copyInto(Object[] dst, int offset) {
        return elements.copyInto(dst, offset);
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }

        Set<?> that = (Set<?>) object;
        // Different sizes settle inequality without comparing elements, and two empty sets are
        // equal.
        if (this.size() != that.size()) {
            return false;
        } else if (isEmpty()) {
            return true;
        }

        if (ArrayChecks.hasSameComparator(comparator, that)) {

            Iterator<?> otherIterator = that.iterator();
            // With a shared ordering, equal sets hold equal elements at the same positions, so one
            // lockstep pass decides. If the other iterator ends early it throws
            // NoSuchElementException, which yields false.
            try {

                UnmodifiableIterator<E> iterator = listIterator2();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    Object otherElement = otherIterator.next();
                    if (otherElement == null || ((Comparator<Object>) comparator).compare(element, otherElement) != 0) {
                        return false;
                    }
                }
                return true;
            } catch (ClassCastException e) {
                return false;
            } catch (NoSuchElementException e) {
                return false;
            }
        }
        // With equal sizes, containing every element of that is enough for equality.
        return containsAll(that);
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return elements.get(0);
    }

    @Override
    public E last() {
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return elements.get(size() - 1);
    }

    @Override
    public E lower(E element) {
        // An index of -1 means no element lies before the boundary, so the result is null. With
        // [10, 20, 30], lower(10) gets headIndex 0, giving -1 and null.
        int index = headIndex(element, false) - 1;
        return (index == -1) ? null : elements.get(index);
    }

    @Override
    public E floor(E element) {
        int index = headIndex(element, true) - 1;
        return (index == -1) ? null : elements.get(index);
    }

    @Override
    public E ceiling(E element) {
        // An index equal to size means no element reaches the argument, so the result is null.
        int index = tailIndex(element, true);
        return (index == size()) ? null : elements.get(index);
    }

    @Override
    public E higher(E element) {
        int index = tailIndex(element, false);
        return (index == size()) ? null : elements.get(index);
    }

    @Override
    public boolean isPartialView() {
        return elements.isPartialView();
    }

    @Override
    public SortedSetBase<E> headSetImpl(E toElement, boolean inclusive) {
        return subSet(0, headIndex(toElement, inclusive));
    }

    @Override
    public ImmutableListBase<E> toImmutableList() {
        // Returns the backing list itself, without copying.
        return this.elements;
    }


}
