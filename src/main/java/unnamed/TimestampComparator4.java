package unnamed;

import java.util.Comparator;

/**
 * Orders entries by ascending timestamp; the constructor argument is ignored.
 */
public class TimestampComparator4 implements Comparator {
    public TimestampComparator4(TimestampSorter sorter) {

    }

    @Override
    public int compare(Object obj, Object obj2) {
        TimestampSorter.TimestampEntry timestampEntry = (TimestampSorter.TimestampEntry) obj;
        TimestampSorter.TimestampEntry timestampEntry2 = (TimestampSorter.TimestampEntry) obj2;
        long j = timestampEntry.timestamp;
        long j2 = timestampEntry2.timestamp;
        // Explicit comparison avoids the overflow a subtraction cast to int would cause with long
        // values.
        return j > j2 ? 1 : j < j2 ? -1 : 0;
    }
}
