/*
 * Guava Ordering that sorts Comparable values in descending natural order, shared through
 * INSTANCE.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Objects;

/** An ordering that uses the reverse of the natural order of the values. */
public final class ReverseNaturalOrdering extends Ordering
    implements Serializable {
  public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

  @Override
  public int compare(Object o, Object o1) {
    Comparable left = (Comparable) o;
    Comparable right = (Comparable) o1;
    Objects.requireNonNull(left);
    if (left == right) {
      return 0;
    }

    // The operands are swapped: compare(1, 2) calls 2.compareTo(1), which is positive, so 1 sorts
    // after 2. Only left is null-checked, and identical references return 0 without calling
    // compareTo.
    return right.compareTo(left);
  }

  @Override
  public Ordering reverse() {
    return Ordering.natural();
  }

  @Override
  public String toString() {
    return "Ordering.natural().reverse()";
  }
}
