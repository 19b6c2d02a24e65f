/*
 * Holds one long timestamp, fixed at construction.
 */
package unnamed;

public class TimestampHolder4 {
    public final long timestamp;

    public TimestampHolder4(long when) {
        this.timestamp = when;
    }
}
