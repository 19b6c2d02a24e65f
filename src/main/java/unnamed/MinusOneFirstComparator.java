package unnamed;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

/**
 * Integer comparator treating -1 as the lowest value; e.g. compare(-1, 5) is -1, compare(5, -1) is
 * 1.
 */
public final class MinusOneFirstComparator implements Comparator {

    public static final MinusOneFirstComparator INSTANCE = new MinusOneFirstComparator();

    // -1 sorts before every other value
    @Override
    public final int compare(Object lhs, Object rhs) {
        Integer first = (Integer) lhs;
        Integer second = (Integer) rhs;
        int unused = 0;
        int result = -1;

        if (first == -1) {
            if (second == -1) {
                result = 0;
            }
        } else {
            // Subtraction can overflow for values far apart, such as large positive against large
            // negative.
            result = second == -1 ? 1 : first - second;
        }
        return result;
    }
}
