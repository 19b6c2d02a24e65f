package unnamed;

import java.util.Comparator;

/**
 * Orders entries by ascending timestamp; the constructor argument is ignored.
 */
public class TimestampEntryComparator implements Comparator {
    public TimestampEntryComparator(TimestampSorter sorter) {

    }

    @Override
    public int compare(Object first, Object second) {
        TimestampSorter.TimestampEntry timestampEntry = (TimestampSorter.TimestampEntry) first;
        TimestampSorter.TimestampEntry timestampEntry2 = (TimestampSorter.TimestampEntry) second;
        long firstTime = timestampEntry.timestamp;
        long secondTime = timestampEntry2.timestamp;
        // Explicit comparison avoids the overflow a subtraction cast to int would cause with long
        // values.
        return firstTime > secondTime ? 1 : firstTime < secondTime ? -1 : 0;
    }
}
