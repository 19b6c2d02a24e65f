/*
 * Sorts PriorityItem objects with higher priority first, then higher order first on equal
 * priority. Any other element type fails with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    // Descending by priority, then descending by order
    @Override
    public final int compare(Object obj, Object obj2) {
        int result;
        PriorityItem first = (PriorityItem) obj;
        PriorityItem second = (PriorityItem) obj2;
        int firstPriority = first.priority;
        int secondPriority = second.priority;
        // For example, priorities 3 and 5 return 1, so the item with 3 sorts after the one with 5.
        if (firstPriority < secondPriority) {
            return 1;
        }
        if (firstPriority > secondPriority) {
            return -1;
        }
        int firstOrder = first.order;
        int secondOrder = second.order;
        if (firstOrder < secondOrder) {
            result = 1;
        } else {
            // Equal priority and order give 0, so a stable sort keeps their input order.
            result = firstOrder == secondOrder ? 0 : -1;
        }
        return result;
    }
}
