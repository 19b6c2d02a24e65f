/*
 * Mutable pair of a count and a long timestamp.
 */
package unnamed;

public class TimedValue {
    public int count;
    public long timestamp;

    public TimedValue(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }
}
