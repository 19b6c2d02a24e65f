/*
 * Mutable box around a single boolean flag, changeable after construction.
 */
package unnamed;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
