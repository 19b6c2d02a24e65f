/*
 * Mutable pair of an int value and a boolean flag.
 */
package unnamed;

public class IntBoolHolder {
    public boolean flag;
    public int value;

    public IntBoolHolder(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
