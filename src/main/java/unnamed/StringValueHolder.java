/*
 * Mutable box for one String, read and written through its public field.
 */
package unnamed;

public class StringValueHolder {
    public String value;
    public StringValueHolder(String value) {
        this.value = value;
    }
}
