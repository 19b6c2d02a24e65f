/*
 * Abstract base for read-only navigable sets ordered by their comparator. Subclasses supply the
 * iterator and headSetImpl. tailSet, subSet and descendingSet build new ImmutableSortedListSet
 * copies from the elements rather than views. Every empty result goes through emptySet, which
 * reuses a shared empty set for natural ordering.
 */
package unnamed;

import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Objects;

/** Read-only navigable set kept in comparator order; range views are new read-only sets. */
public abstract class SortedSetBase<E> extends ImmutableSetBase<E> implements NavigableSet<E> {
    public final transient Comparator<? super E> comparator;

    public SortedSetBase(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }

    public static <E> ImmutableSortedListSet<E> emptySet(Comparator<? super E> comparator) {
        // Natural ordering reuses the shared EMPTY instance; any other comparator wraps the shared
        // empty list with that comparator, so comparator() still reports it.
        if (Ordering.natural().equals(comparator)) {
            return (ImmutableSortedListSet<E>) (ImmutableSortedListSet<?>) ImmutableSortedListSet.EMPTY;
        }
        return new ImmutableSortedListSet<>((ImmutableListBase<E>) (ImmutableListBase<?>) ArrayImmutableList.EMPTY, comparator);
    }

    public abstract UnmodifiableIterator<E> listIterator2();

    public abstract SortedSetBase<E> headSetImpl(E toElement, boolean inclusive);

    @Override
    public UnmodifiableIterator<E> createIterator() {
        return listIterator2();
    }

    @Override
    public Comparator<? super E> comparator() {
        return comparator;
    }

    @Override
    public SortedSetBase<E> headSet(E toElement) {
        return headSet(toElement, false);
    }

    @Override
    public SortedSetBase<E> headSet(E toElement, boolean inclusive) {
        // The null check happens here, so headSetImpl never receives a null bound.
        return headSetImpl(Objects.requireNonNull(toElement), inclusive);
    }

    @Override
    public SortedSetBase<E> tailSet(E fromElement) {
        return tailSet(fromElement, true);
    }

    @Override
    public SortedSetBase<E> tailSet(E fromElement, boolean inclusive) {
        Objects.requireNonNull(fromElement);
        // A linear scan copies the kept elements into a new set, for example {1,3,5} with
        // tailSet(3, false) keeps only 5, and with inclusive true keeps 3 and 5.
        List<Object> kept = new ArrayList<>();
        for (E element : this) {
            int cmp = comparator.compare(element, fromElement);
            if (cmp > 0 || (inclusive && cmp == 0)) {
                kept.add(element);
            }
        }
        return kept.isEmpty() ? emptySet(comparator) : new ImmutableSortedListSet<>(ImmutableListBase.<E>asImmutableList(kept.toArray()), comparator);
    }

    @Override
    public SortedSetBase<E> subSet(E fromElement, E toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public SortedSetBase<E> subSet(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
        // The bounds must not be reversed; both are null-checked before they are compared.
        ArrayChecks.checkArgument(comparator.compare(Objects.requireNonNull(fromElement), Objects.requireNonNull(toElement)) <= 0, "expected fromElement <= toElement");
        // Applies the lower bound first, then the upper bound on that smaller copy.
        return tailSet(fromElement, fromInclusive).headSet(toElement, toInclusive);
    }

    @Override
    public NavigableSet<E> descendingSet() {
        // Copies the elements in reverse and pairs them with the reversed comparator, so the new
        // set's order matches its comparator.
        List<Object> reversed = new ArrayList<>(this);
        Collections.reverse(reversed);
        Comparator<? super E> reverseOrder = Collections.reverseOrder(comparator);
        return reversed.isEmpty() ? emptySet(reverseOrder) : new ImmutableSortedListSet<>(ImmutableListBase.<E>asImmutableList(reversed.toArray()), reverseOrder);
    }

    @Override
    @Deprecated
    public final E pollFirst() {
        // The set is read-only, so removing by polling is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E pollLast() {
        throw new UnsupportedOperationException();
    }
}
