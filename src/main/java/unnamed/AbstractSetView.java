/*
 * Provides set behaviour whose bulk removal picks the cheaper of two strategies. removeAll reduces
 * a Multiset argument to its element set, then either walks this set and asks the argument about
 * each element, or passes the argument's iterator to SetOperations.removeAllFromIterator.
 * retainAll adds only a null check in front of the inherited logic.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class AbstractSetView<E> extends AbstractSet<E> {

   @Override
   public boolean removeAll(Collection<?> collection) {
      Objects.requireNonNull(collection);
      Collection elements = collection;
      // A Multiset is reduced to its distinct elements, so repeated occurrences are not handled
      // more than once.
      if (collection instanceof Multiset) {
         elements = ((Multiset) collection).elementSet();
      }

      boolean changed;
      // When the argument is a Set larger than this one, one membership test per own element is
      // cheaper. For example, 3 own elements against 100 given ones means 3 lookups instead of 100
      // removal attempts.
      if (elements instanceof Set && elements.size() > this.size()) {
         Iterator<E> iterator = this.iterator();
         changed = false;

         while (iterator.hasNext()) {
            if (elements.contains(iterator.next())) {
               iterator.remove();
               changed = true;
            }
         }
      } else {
         changed = SetOperations.removeAllFromIterator(this, elements.iterator());
      }

      return changed;
   }

   @Override
   public boolean retainAll(Collection<?> collection) {
      Objects.requireNonNull(collection);
      return super.retainAll(collection);
   }
}
