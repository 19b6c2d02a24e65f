/*
 * Mutable holder for one long value that callers can update in place.
 */
package unnamed;

public class LongBox {
    public long value;

    public LongBox(long value) {
        this.value = value;
    }
}
