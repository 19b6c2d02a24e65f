/*
 * Mutable holder for a single ThemeColors.ThemeItem, replaceable after construction.
 */
package unnamed;

public class DataHolder {

    public ThemeColors.ThemeItem state;

    public DataHolder(ThemeColors.ThemeItem state) {
        this.state = state;
    }
}
