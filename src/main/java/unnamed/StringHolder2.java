/*
 * Holds one mutable string, set at construction and open to reassignment.
 */
package unnamed;

public class StringHolder2 {
    public String text;

    public StringHolder2(String text) {
        this.text = text;
    }
}
