/*
 * Orders MediaInfo items by ascending duration. Equal durations compare as 0, and other types fail
 * with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {

    public static final TimestampComparator INSTANCE = new TimestampComparator();

    @Override
    public final int compare(Object first, Object second) {
        MediaInfo audio1 = (MediaInfo) first;
        MediaInfo audio2 = (MediaInfo) second;
        long a1 = audio1.duration;
        long a2 = audio2.duration;
        // Comparing rather than subtracting avoids long overflow for far-apart durations.
        return a1 < a2 ? -1 : (a1 == a2 ? 0 : 1);
    }
}
