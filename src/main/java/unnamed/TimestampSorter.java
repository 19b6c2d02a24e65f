package unnamed;

/** Sorts timestamped entries; TimestampEntryComparator gives the order. */
public class TimestampSorter {
    /** One entry and the time it was taken, in milliseconds. */
    public static class TimestampEntry {
        public long timestamp;
    }
}
