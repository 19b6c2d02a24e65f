/*
 * Mutable box holding one String value, replaceable after construction.
 */
package unnamed;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
