/*
 * Wraps one mutable string, set by the constructor, in a public field.
 */
package unnamed;

public class TextHolder2 {
    public String text;

    public TextHolder2(String updateText) {
        text = updateText;
    }
}
