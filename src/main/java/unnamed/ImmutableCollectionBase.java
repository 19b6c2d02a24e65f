/*
 * Base for read-only collections. add, addAll, clear, remove, removeAll and retainAll all throw
 * UnsupportedOperationException. Subclasses supply contains, isPartialView and createIterator, and
 * createIterator backs iterator, copyInto and toArray. toArray copies a backing array range
 * directly when a subclass exposes one through getArrayCopy and its start and end indices;
 * otherwise it fills an array element by element. The nested CapacityHelper and ArrayBuilder grow
 * an Object array while elements are collected.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableCollectionBase<E> extends AbstractCollection<E> implements Serializable {
  public static final Object[] EMPTY_ARRAY = new Object[0];

  @Override
  @CanIgnoreReturnValue
  @Deprecated
  public final boolean add(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  @CanIgnoreReturnValue
  @Deprecated
  public final boolean addAll(Collection<? extends E> collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public abstract boolean contains(@NullableDecl Object obj);

  @Override
  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @CanIgnoreReturnValue
  public int copyInto(Object[] target, int offset) {
    Iterator iterator = createIterator();
    while (iterator.hasNext()) {
      target[offset] = iterator.next();
      offset++;
    }
    return offset;
  }

  public int getEndIndex() {
    throw new UnsupportedOperationException();
  }

  /**
   * A non-null result makes toArray call getStartIndex and getEndIndex, which throw unless
   * overridden, so subclasses overriding this must override both.
   */
  public Object[] getArrayCopy() {
    return null;
  }

  public int getStartIndex() {
    throw new UnsupportedOperationException();
  }

  public ImmutableListBase<E> toImmutableList() {
    ImmutableListBase list;
    // Empty collections share ArrayImmutableList.EMPTY. Otherwise the elements are copied through
    // toArray into a new list.
    if (isEmpty()) {
      IndexedListIterator<Object> emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
      list = ArrayImmutableList.EMPTY;
    } else {
      list = ImmutableListBase.asImmutableList(toArray());
    }
    return list;
  }

  public abstract boolean isPartialView();

  @Override
  public Iterator<E> iterator() {
    return createIterator();
  }

  public abstract UnmodifiableIterator<E> createIterator();

  @Override
  @CanIgnoreReturnValue
  @Deprecated
  public final boolean remove(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  @CanIgnoreReturnValue
  @Deprecated
  public final boolean removeAll(Collection<?> collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  @CanIgnoreReturnValue
  @Deprecated
  public final boolean retainAll(Collection<?> collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object[] toArray() {
    return toArray(EMPTY_ARRAY);
  }

  @Override
  @CanIgnoreReturnValue
  public final <T> T[] toArray(T[] target) {
    // Calling getClass rejects a null target with NullPointerException before any work.
    target.getClass();
    int size = size();
    // A target that is too small is replaced by a new array of its component type and exact size.
    // For example, length 0 with size 3 yields a fresh length-3 array.
    if (target.length < size) {
      Object[] arrayCopy = getArrayCopy();
      if (arrayCopy != null) {
        return (T[]) Arrays.copyOfRange(arrayCopy, getStartIndex(), getEndIndex(), target.getClass());
      }
      target = (T[]) Array.newInstance(target.getClass().getComponentType(), size);
    } else if (target.length > size) {
      target[size] = null;
    }
    copyInto(target, 0);
    return target;
  }

  public static abstract class CapacityHelper<E> {
    public static int newCapacity(int oldCapacity, int minCapacity) {
      if (minCapacity < 0) {
        throw new AssertionError("cannot store more than MAX_VALUE elements");
      }
      // Growth is by half plus one, so 10 becomes 16. If that is still short, capacity becomes the
      // smallest power of two not below minCapacity: old 2 with minimum 20 gives 4, then
      // highestOneBit(19) shifted left gives 32. A negative minCapacity means the caller's count
      // overflowed, and an overflowed capacity is clamped to MAX_VALUE.
      int capacity = oldCapacity + (oldCapacity >> 1) + 1;
      if (capacity < minCapacity) {
        capacity = Integer.highestOneBit(minCapacity - 1) << 1;
      }
      if (capacity < 0) {
        return Integer.MAX_VALUE;
      }
      return capacity;
    }
  }

  public static abstract class ArrayBuilder<E> extends CapacityHelper<E> {
    public boolean forceCopy;
    public Object[] contents;
    public int size;

    public ArrayBuilder(int initialCapacity) {
      ArrayChecks.checkNonNegative(initialCapacity, "initialCapacity");
      this.contents = new Object[initialCapacity];
      this.size = 0;
    }

    @CanIgnoreReturnValue
    public ArrayBuilder<E> add(E element) {
      // Calling getClass rejects null elements with NullPointerException.
      element.getClass();
      int minCapacity = this.size + 1;
      Object[] current = this.contents;
      // Growing already yields a new array. Otherwise, when forceCopy is set, contents is cloned
      // before the write so the array held beforehand is not modified. Both paths clear the flag.
      if (current.length < minCapacity) {
        this.contents = Arrays.copyOf(current, CapacityHelper.newCapacity(current.length, minCapacity));
        this.forceCopy = false;
      } else if (this.forceCopy) {
        this.contents = current.clone();
        this.forceCopy = false;
      }
      this.contents[this.size++] = element;
      return this;
    }
  }
}
