/*
 * Base for immutable hash sets. construct removes duplicates from an element array using an
 * open-addressed table with linear probing, then returns an empty, singleton or array-backed set.
 * copyOf returns an existing non-sorted immutable set as is unless it is a partial view, and
 * otherwise copies to an array and constructs. toImmutableList builds its list lazily and caches
 * it in asList, and equals can return early on hash codes when both sides report them as fast.
 */
package unnamed;

import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableSetBase<E> extends ImmutableCollectionBase<E> implements Set<E> {

   public static final int defaultFlags = 0;
   @LazyInit
   @NullableDecl
   @RetainedWith
   public transient ImmutableListBase<E> asList;

   /**
    * Picks the smallest power of two at or above the next power of two for the size, such that the
    * load stays at most 0.7. For 5 elements: highestOneBit(4) << 1 is 8, and 8 × 0.7 = 5.6 is not
    * below 5, so the result is 8. For 6 elements, 5.6 is below 6, so it doubles to 16. The floor
    * of 2 makes the smallest result 4.
    */
   public static int chooseTableSize(int setSize) {
      int size = Math.max(setSize, 2);
      // Sizes at or past this limit get a table pinned at 1073741824, and sizes of 1073741824 or
      // more are rejected with "collection too large".
      if (size < 751619276) {
         int tableSize;
         for (tableSize = Integer.highestOneBit(size - 1) << 1; (double) tableSize * 0.7D < (double) size; tableSize <<= 1) {
         }

         return tableSize;
      } else {
         boolean fits;
         if (size < 1073741824) {
            fits = true;
         } else {
            fits = false;
         }

         ArrayChecks.checkArgument(fits, "collection too large");
         return 1073741824;
      }
   }

   /**
    * elements is used as scratch space: unique elements are packed to its front and the remaining
    * slots up to n are nulled. Callers must therefore pass an array they own, and only the first n
    * entries are read.
    */
   public static <E> ImmutableSetBase<E> construct(int n, Object... elements) {
      ImmutableSetBase result;
      if (n != 0) {
         if (n != 1) {
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int uniques = 0;

            for (int i = 0; i < n; i++) {
               Object element = elements[i];
               // Null elements are rejected, with their position reported.
               ArrayChecks.checkElementNotNull(element, i);
               int hash = element.hashCode();

               // Linear probing from a smeared hash. The loop always ends because chooseTableSize
               // keeps the table at most 70 percent full.
               for (int j = ArrayChecks.smear(hash); ; j++) {
                  int index = j & mask;
                  Object value = table[index];
                  if (value == null) {
                     elements[uniques] = element;
                     table[index] = element;
                     // The set's hash is the sum of the hashes of unique elements only, as the Set
                     // hashCode contract requires.
                     hashCode += hash;
                     uniques++;
                     break;
                  } else if (value.equals(element)) {
                     // An equal element is already in the table, so this one is a duplicate and is
                     // dropped.
                     break;
                  }
               }
            }

            Arrays.fill(elements, uniques, n, null);
            if (uniques == 1) {
               // When all inputs are equal, the singleton keeps the hash computed above.
               result = new SingletonImmutableSet<>(elements[0], hashCode);
            } else {
               // Many duplicates leave the table too large. If the unique count needs under half
               // of it, construction restarts on the packed prefix. For example, 20 inputs give 32
               // slots, and 3 uniques need chooseTableSize(3) = 8, which is under 16, so the set
               // is rebuilt with 8 slots.
               if (chooseTableSize(uniques) < tableSize / 2) {
                  return construct(uniques, elements);
               }

               int length = elements.length;
               Object[] uniqueElements;
               // The array is trimmed only when uniques are under three quarters of its length;
               // otherwise it is kept with trailing nulls. For length 8 the bound is 4 + 2 = 6, so
               // 5 uniques are copied and 6 are not.
               if (uniques < (length >> 1) + (length >> 2)) {
                  uniqueElements = Arrays.copyOf(elements, uniques);
               } else {
                  uniqueElements = elements;
               }

               result = new ArrayBackedSet<>(uniqueElements, hashCode, table, mask, uniques);
            }
         } else {
            Object element = elements[0];
            result = new SingletonImmutableSet<>(element);
         }
      } else {
         // Zero elements give the single shared EMPTY instance.
         result = (ImmutableSetBase<E>) (ImmutableSetBase<?>) ArrayBackedSet.EMPTY;
      }

      return result;
   }

   public static <E> ImmutableSetBase<E> copyOf(Collection<? extends E> collection) {
      boolean isImmutableSet;
      // Only a non-sorted immutable set that is not a partial view is returned without copying.
      if (collection instanceof ImmutableSetBase && !(collection instanceof SortedSet)) {
         isImmutableSet = true;
      } else {
         isImmutableSet = false;
      }

      if (isImmutableSet) {
         ImmutableSetBase set = (ImmutableSetBase) collection;
         if (!set.isPartialView()) {
            return set;
         }
      }

      Object[] array = collection.toArray();
      return construct(array.length, array);
   }

   @Override
   public ImmutableListBase<E> toImmutableList() {
      ImmutableListBase<E> list = this.asList;
      ImmutableListBase<E> result = list;
      if (list == null) {
         result = this.createAsList();
         // The cache is not synchronized, so concurrent first callers may each build a list, and
         // the last write is the one kept.
         this.asList = result;
      }

      return result;
   }

   @Override
   public boolean equals(@NullableDecl Object object) {
      if (object == this) {
         return true;
      } else {
         if (object instanceof ImmutableSetBase) {
            ImmutableSetBase other = (ImmutableSetBase) object;
            // Different hash codes prove the sets differ only when both hashes are cheap to get.
            // Otherwise the full element comparison runs.
            if (this.isHashCodeFast() && other.isHashCodeFast() && this.hashCode() != object.hashCode()) {
               return false;
            }
         }

         return SetOperations.equalsImpl(this, object);
      }
   }

   @Override
   public int hashCode() {
      return SetOperations.hashCodeImpl(this);
   }

   @Override
   public Iterator iterator() {
      return createIterator();
   }

   public ImmutableListBase<E> createAsList() {
      return ImmutableListBase.asImmutableList(this.toArray());
   }

   /**
    * Subclasses that can report their hash cheaply override this to enable the early exit in
    * equals.
    */
   public boolean isHashCodeFast() {
      return false;
   }
}
