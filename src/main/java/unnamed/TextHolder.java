/*
 * Mutable holder for one string, which starts out empty.
 */
package unnamed;

public class TextHolder {
    public String text;

    public TextHolder() {
        this.text = "";
    }
}
