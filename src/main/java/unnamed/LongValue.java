/*
 * Has one constructor that takes a long, and declares no fields.
 */
package unnamed;

public class LongValue {
    public LongValue(long value) {
    }
}
