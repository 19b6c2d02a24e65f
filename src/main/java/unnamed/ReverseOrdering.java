/*
 * Wraps an Ordering and flips it by swapping the arguments to compare. Reversing again returns the
 * wrapped ordering rather than a double wrapper. Two reversals are equal when their wrapped
 * orderings are equal, and the hash negates the wrapped ordering's hash.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ReverseOrdering<T> extends Ordering<T>
  implements Serializable {
  public final Ordering<? super T> forwardOrdering;

  public ReverseOrdering(Ordering<? super T> forwardOrder) {
    this.forwardOrdering = forwardOrder;
  }

  @Override
  public int compare(T a, T b) {
    // Swapping a and b flips the sign: if forward gives a negative result for (1, 2), this gives a
    // positive one.
    return forwardOrdering.compare(b, a);
  }

  @SuppressWarnings("unchecked") // T is a supertype
  @Override public <S extends T> Ordering<S> reverse() {
    return (Ordering<S>) forwardOrdering;
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ReverseOrdering) {
      ReverseOrdering<?> that = (ReverseOrdering<?>) object;
      return this.forwardOrdering.equals(that.forwardOrdering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -forwardOrdering.hashCode();
  }

  @Override
  public String toString() {
    return forwardOrdering + ".reverse()";
  }
}
