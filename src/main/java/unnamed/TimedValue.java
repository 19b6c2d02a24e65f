package unnamed;

/**
 * Pairs a count with a timestamp.
 */
public class TimedValue {
    public int count;
    public long timestamp;

    public TimedValue(int i, long j) {
        this.count = i;
        this.timestamp = j;
    }
}
