/*
 * Mutable holder for a single String label, set at construction.
 */
package unnamed;

public class NamedValue {
    public String label;

    public NamedValue(String label) {
        this.label = label;
    }

}
