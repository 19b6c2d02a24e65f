/*
 * Pairs a text with the emoji count found in it, both fixed at construction.
 */
package unnamed;

public final class EmojiResult {
    public final CharSequence text;
    public final int count;

    public EmojiResult(CharSequence text, int count) {
        this.text = text;
        this.count = count;
    }
}
