/*
 * Holds one mutable checked flag; the constructor ignores needClose.
 */
package unnamed;

public class FlagHolder2 {
    public boolean checked;

    public FlagHolder2(boolean checked, boolean needClose) {
        this.checked = checked;
    }
}
