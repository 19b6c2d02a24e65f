/*
 * Mutable pair of an integer code and a text string, both public.
 */
package unnamed;

public class TextCodePair {
    public int code;
    public String text;

    public TextCodePair(int code, String text) {
        this.text = text;
        this.code = code;
    }
}
