/*
 * Keeps one clock offset; only the first constructor value is stored.
 */
package unnamed;

public class TimeOffset {

    public long offset;

    public TimeOffset(long offset, long requestReceived, long responseTransmit) {
        this.offset = offset;
    }

}
