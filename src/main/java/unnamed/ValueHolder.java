/*
 * Mutable int holder; the boolean argument isn't kept, and value defaults to 0.
 */
package unnamed;

public class ValueHolder {
    public int value;

    public ValueHolder(boolean searching) {
    }

    public ValueHolder(boolean searching, int i) {
        value = i;
    }
}
