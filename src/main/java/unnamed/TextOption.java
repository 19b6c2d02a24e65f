/*
 * Holds a text label and a selection flag, which stays false unless the two-argument constructor
 * sets it.
 */
package unnamed;

public class TextOption {
    public String text;

    public boolean selected = false;

    public TextOption(String title) {
        this.text = title;
    }

    public TextOption(String title, boolean selected) {
        this.text = title;
        this.selected = selected;
    }
}
