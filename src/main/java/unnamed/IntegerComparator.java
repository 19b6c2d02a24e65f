/*
 * Shared comparator that casts both arguments to Integer, so other non-null types throw
 * ClassCastException, and returns zero for every pair.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    public static final IntegerComparator INSTANCE = new IntegerComparator();
    @Override
    public final int compare(Object firstObject, Object secondObject) {
        Integer firstInteger = (Integer) firstObject;
        Integer secondInteger = (Integer) secondObject;
        int trackSelectorValue = 0;
        return 0;
    }
}
