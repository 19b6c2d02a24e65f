/*
 * Holds one mutable boolean flag, which is false until it is set.
 */
package unnamed;

public class ToggleState {
    public boolean enabled;
}
