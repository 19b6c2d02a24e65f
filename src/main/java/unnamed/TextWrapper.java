/*
 * Mutable holder for one string, set at construction and open to later writes.
 */
package unnamed;

public class TextWrapper {
    public String text;
    public TextWrapper(String text) {
        this.text = text;
    }
}
