/*
 * Mutable holder pairing a text value with an integer index.
 */
package unnamed;

public class TextWithIndex {
    public CharSequence text;
    public int index;

    public TextWithIndex(CharSequence text, int index) {
        this.index = index;
        this.text = text;
    }
}
