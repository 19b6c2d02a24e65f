/*
 * Holds a static counter that decrements but never goes below zero, together with two volatile
 * handler references.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class PendingCounter {
    public static int count;

    public static volatile PrimaryHandler primaryHandler;
    public static volatile SecondaryHandler secondaryHandler;

    public static float decrementCounter(String str) {
        // A positive count drops by one, and zero or a negative count stays as it is; the method
        // always returns 0 and ignores str.
        count = count > 0 ? count - 1 : count;
        return 0;
    }
}
