/*
 * Read-only list iterator over indices 0 to size-1 of any source that can fetch an element by
 * index. Subclasses supply get, and this base class keeps a cursor that moves forward and back.
 * Calls to set and add throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends UnmodifiableIterator<E>
    implements ListIterator<E> {

  public final int size;
  /**
   * The cursor sits between elements and ranges from 0 to size: next reads at the cursor and then
   * advances, while previous steps back first and then reads.
   */
  public int position;

  public abstract E get(int index);

  public IndexedListIterator(int size, int position) {
    // position may equal size; for example, size 3 with position 3 starts the iterator at the end.
    ArrayChecks.checkPositionIndex(position, size);
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }

  @Override
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }
}
