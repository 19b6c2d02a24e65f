/*
 * Mutable holder of one long timestamp set by the constructor.
 */
package unnamed;

public class TimestampHolder {
    public long timestamp;
    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }

}
