/*
 * Mutable box holding one int that callers read and overwrite.
 */
package unnamed;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
