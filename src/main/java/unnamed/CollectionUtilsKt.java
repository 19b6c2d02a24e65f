/*
 * Collection helpers in Kotlin-library style, written in Java. Each one first checks its receiver
 * and arguments through Preconditions2, then copies, filters or converts. The copying helpers
 * return Kotlin's shared empty or single-element read-only results for sizes 0 and 1, and fresh
 * insertion-ordered copies for larger inputs, so a caller cannot count on getting a mutable result
 * back.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class CollectionUtilsKt extends CollectionUtilsBaseKt {
    public static final byte[] copyOfRangeImpl(byte[] copyOfRange, int i, int toIndex) {
        Preconditions2.checkNotNullParameter(copyOfRange, "$this$copyOfRangeImpl");
        int length = copyOfRange.length;
        // Only the upper bound is checked here; a negative start, or a start past toIndex, is left
        // to Arrays.copyOfRange, which throws its own exception. Example: a 4-byte array with
        // toIndex 5 fails with "toIndex (5) is greater than size (4)."
        if (toIndex <= length) {
            byte[] copy = Arrays.copyOfRange(copyOfRange, i, toIndex);
            Preconditions2.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            return copy;
        }
        throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + length + ").");
    }

    public static final <K, V, M extends Map<? super K, ? super V>> M toMapInto(Iterable<? extends PairValue<? extends K, ? extends V>> toMap, M destination) {
        Preconditions2.checkNotNullParameter(toMap, "$this$toMap");
        Preconditions2.checkNotNullParameter(destination, "destination");
        Preconditions2.checkNotNullParameter(destination, "$this$putAll");
        Preconditions2.checkNotNullParameter(toMap, "pairs");
        // Pairs are put in iteration order, so a repeated key keeps the last pair's value; the
        // destination itself is returned, not a copy.
        for (PairValue<? extends K, ? extends V> pairValue : toMap) {
            destination.put(pairValue.first, pairValue.second);
        }
        return destination;
    }

    public static final <K, V> Map<K, V> toMapCopy(Map<? extends K, ? extends V> toMap) {
        Preconditions2.checkNotNullParameter(toMap, "$this$toMap");
        int size = toMap.size();
        // Size 0 gives the shared empty map, size 1 a read-only singleton map, and anything larger
        // a LinkedHashMap that keeps the source's iteration order.
        if (size != 0) {
            if (size != 1) {
                return toMutableMapCopy(toMap);
            }
            return MapsKt.toSingletonMap(toMap);
        }
        return MapsKt.emptyMap();
    }

    public static final <K, V> Map<K, V> toMutableMapCopy(Map<? extends K, ? extends V> toMutableMap) {
        Preconditions2.checkNotNullParameter(toMutableMap, "$this$toMutableMap");
        return new LinkedHashMap<>(toMutableMap);
    }

    /**
     * Keeps the original order and drops only null elements, collecting the rest into a new
     * ArrayList.
     */
    public static final <T> List<T> filterNotNullList(Iterable<? extends T> filterNotNull) {
        Preconditions2.checkNotNullParameter(filterNotNull, "$this$filterNotNull");
        Collection collection = (Collection) new ArrayList();
        Preconditions2.checkNotNullParameter(filterNotNull, "$this$filterNotNullTo");
        Preconditions2.checkNotNullParameter(collection, "destination");
        for (Object obj : filterNotNull) {
            T t = (T) obj;
            if (t != null) {
                collection.add(t);
            }
        }
        return (List) collection;
    }

    public static final <T> T firstItem(List<? extends T> first) {
        Preconditions2.checkNotNullParameter(first, "$this$first");
        if (first.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return first.get(0);
    }

    /**
     * A null return is ambiguous: it can mean an empty list or a list whose first element is null.
     */
    public static final <T> T firstItemOrNull(List<? extends T> firstOrNull) {
        Preconditions2.checkNotNullParameter(firstOrNull, "$this$firstOrNull");
        return firstOrNull.isEmpty() ? null : firstOrNull.get(0);
    }

    public static final <T> List<T> asListOf(T... elements) {
        List<T> asList;
        Preconditions2.checkNotNullParameter(elements, "elements");
        // Non-empty arrays are wrapped, not copied: Arrays.asList gives a fixed-size list that
        // writes through to the array, so later changes to the array show in the list.
        if (elements.length > 0) {
            Preconditions2.checkNotNullParameter(elements, "$this$asList");
            asList = Arrays.asList(elements);
            Preconditions2.checkNotNullExpressionValue(asList, "ArraysUtilJVM.asList(this)");
        } else {
            asList = CollectionsKt.emptyList();
        }
        return asList;
    }

    public static final <T> Set<T> toLinkedSet(T... elements) {
        Preconditions2.checkNotNullParameter(elements, "elements");
        // Sized up front from the element count through mapCapacity; a duplicate keeps the
        // position of its first occurrence.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
        Preconditions2.checkNotNullParameter(elements, "$this$toCollection");
        Preconditions2.checkNotNullParameter(linkedHashSet, "destination");
        for (T t : elements) {
            linkedHashSet.add(t);
        }
        return linkedHashSet;
    }

    public static final int[] toIntArrayList(Collection<Integer> toIntArray) {
        Preconditions2.checkNotNullParameter(toIntArray, "$this$toIntArray");
        // The size is read once up front, and a null element fails with NullPointerException when
        // it is unboxed.
        int[] result = new int[toIntArray.size()];
        Iterator<Integer> it = toIntArray.iterator();
        int i = 0;
        while (it.hasNext()) {
            result[i] = it.next().intValue();
            i++;
        }
        return result;
    }

    public static final <T> List<T> toListCopy(Iterable<? extends T> toList) {
        List asList;
        Preconditions2.checkNotNullParameter(toList, "$this$toList");
        List<T> list = CollectionsKt.emptyList();
        boolean isCollection = toList instanceof Collection;
        // Collections take the size-based path: 0 returns the shared empty list, 1 a read-only
        // single-element list, and more a new ArrayList copy.
        if (isCollection) {
            Collection collection = (Collection) toList;
            int size = collection.size();
            if (size == 0) {
                return list;
            }
            if (size != 1) {
                Preconditions2.checkNotNullParameter(collection, "$this$toMutableList");
                asList = new ArrayList(collection);
            } else {
                asList = CollectionsKt.listOf(toList instanceof List ? ((List) toList).get(0) : toList.iterator().next());
            }
            return asList;
        }
        // Iterables that are not Collections have no size, so they are copied element by element
        // first and shrunk afterwards.
        Preconditions2.checkNotNullParameter(toList, "$this$toMutableList");
        if (isCollection) {
            Collection collection2 = (Collection) toList;
            Preconditions2.checkNotNullParameter(collection2, "$this$toMutableList");
            asList = new ArrayList(collection2);
        } else {
            ArrayList arrayList = new ArrayList();
            Preconditions2.checkNotNullParameter(toList, "$this$toCollection");
            Preconditions2.checkNotNullParameter(arrayList, "destination");
            for (T t : toList) {
                arrayList.add(t);
            }
            asList = arrayList;
        }
        Preconditions2.checkNotNullParameter(asList, "$this$optimizeReadOnlyList");
        // Example: an iterable yielding one item becomes listOf(item), none gives the shared empty
        // list, and two or more keep the ArrayList.
        int size2 = asList.size();
        if (size2 != 0) {
            if (size2 != 1) {
                return asList;
            }
            return CollectionsKt.listOf((T) asList.get(0));
        }
        return list;
    }
}
