/*
 * Describes a range by a start value and an inclusive end value of one comparable type.
 */
package unnamed;

public interface ComparableRange<T extends Comparable<? super T>> {
    T getEndInclusive();

    T getStart();
}
