/*
 * Holds a gallery entry's fixed label, a size that can change and a selection flag.
 */
package unnamed;

public class GalleryItem {
    public final String label;
    public long size;
    public boolean selected;

    public GalleryItem(String label, long size, boolean selected) {
        this.label = label;
        this.size = size;
        this.selected = selected;
    }
}
