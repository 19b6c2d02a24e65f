/*
 * Maps transport Priority values to fixed integers and back. The forward HashMap is filled once in
 * a static block, and the SparseArray inverse is built from it. Unknown inputs throw in either
 * direction.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class PriorityMapping {
  public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
  // Inverse of valueByPriority, for lookups by value
  public static SparseArray<Priority> priorityByValue = new SparseArray<>();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // HashMap iteration order is unspecified. SparseArray.append still keeps keys sorted when they
    // arrive out of order.
    for (Priority key: valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(key), key);
    }
  }

  /**
   * Only DEFAULT, VERY_LOW and HIGHEST are mapped. Any other Priority throws
   * IllegalStateException.
   */
  public static int toValue(@NonNull Priority priority) {
    Integer value = valueByPriority.get(priority);

    if (value == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    return value;
  }

  /**
   * For example, 2 returns HIGHEST, while 3 throws IllegalArgumentException with the value in its
   * message.
   */
  public static @NonNull Priority fromValue(int value) {
    Priority priority = priorityByValue.get(value);

    if (priority == null) {
      throw new IllegalArgumentException(StringHelpers.concatLong("Unknown Priority for value ", value));
    }

    return priority;
  }
}
