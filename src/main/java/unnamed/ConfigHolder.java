/*
 * Holds one Callback2 passed at construction. Callback2 declares no methods.
 */
package unnamed;

public class ConfigHolder {
    public final Callback2 callback;

    public ConfigHolder(Callback2 callback2) {
        this.callback = callback2;
    }

    public interface Callback2 {
    }
}
