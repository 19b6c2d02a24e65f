/*
 * Immutable set that holds exactly one element. Membership, iteration, the list view and copying
 * all work on that one element, and the hash code is computed on first request and reused
 * afterwards.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import com.google.errorprone.annotations.concurrent.LazyInit;

import java.util.Objects;

@SuppressWarnings("serial")
public final class SingletonImmutableSet<E> extends ImmutableSetBase<E> {
  public final transient E element;

  @LazyInit public transient int cachedHashCode;

  public SingletonImmutableSet(E element) {
    this.element = Objects.requireNonNull(element);
  }

  /**
   * This constructor skips the null check and takes the given hash code as is; passing 0 means the
   * hash is computed later.
   */
  public SingletonImmutableSet(E element, int hashCode) {
    this.element = element;
    this.cachedHashCode = hashCode;
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public UnmodifiableIterator<E> createIterator() {
    return new SingleValueIterator(element);
  }

  @Override
  public ImmutableListBase<E> createAsList() {
    return ImmutableListBase.of(element);
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public final int hashCode() {
    // racy single-check idiom
    int code = cachedHashCode;
    // 0 marks the hash as not yet computed, so an element whose hash is 0 is rehashed on every
    // call.
    if (code == 0) {
      cachedHashCode = code = element.hashCode();
    }
    return code;
  }

  @Override
  public boolean isHashCodeFast() {
    // Reports fast only after a nonzero hash has been stored.
    return cachedHashCode != 0;
  }

  @Override
  public String toString() {
    return '[' + element.toString() + ']';
  }

  @Override
  public int copyInto(Object[] dst, int offset) {
    dst[offset] = element;
    // Returns the next free index; for example, offset 2 gives 3.
    return offset + 1;
  }
}
