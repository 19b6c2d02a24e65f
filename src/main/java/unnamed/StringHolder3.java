/*
 * Holds one String value, set at construction and reassignable later.
 */
package unnamed;

public class StringHolder3 {
    public String value;

    public StringHolder3(String v) {
        this.value = v;
    }
}
