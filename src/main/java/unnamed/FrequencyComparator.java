/*
 * Comparator for string keys that orders them by their counts in EmojiAdapterHost.frequencies,
 * highest first, with a missing key counting as 0.
 */
package unnamed;

import java.util.Comparator;

public final class FrequencyComparator implements Comparator {

    public static final FrequencyComparator INSTANCE = new FrequencyComparator();

    @Override
    public final int compare(Object o, Object o1) {
        String first = (String) o;
        String second = (String) o1;
        Integer lhs = EmojiAdapterHost.frequencies.get(first);
        Integer rhs = EmojiAdapterHost.frequencies.get(second);
        if (lhs == null) {
            lhs = 0;
        }
        if (rhs == null) {
            rhs = 0;
        }
        // Returns -1 when the first key's count is larger, so sorting puts frequent keys first:
        // counts 5 and 2 give -1, and equal counts give 0.
        if (lhs > rhs) {
            return -1;
        } else {
            return lhs < rhs ? 1 : 0;
        }
    }
}
