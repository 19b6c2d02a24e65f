/*
 * Mutable box for one int, read and written through its public field.
 */
package unnamed;

public class IntValueHolder {
    public int value;

    public
    IntValueHolder(int value) { this.value = value; }
}
