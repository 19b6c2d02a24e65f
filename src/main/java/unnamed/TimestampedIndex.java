/*
 * Mutable pair of a long timestamp and an int index.
 */
package unnamed;

public class TimestampedIndex {
    public long timestamp;
    public int index;

    public TimestampedIndex(long timestamp, int index) {
        this.timestamp = timestamp;
        this.index = index;
    }
}
