/*
 * A theme colour row whose key and title are fixed and whose colour may change.
 */
package unnamed;

public class ThemeColorEntry {
    public final String key;
    public int color;
    public final String title;

    public ThemeColorEntry(String key, int color, String title) {
        this.key = key;
        this.color = color;
        this.title = title;
    }
}
