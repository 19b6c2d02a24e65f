package unnamed;

import java.util.List;

public class ItemInfo {
    /**
     * Child entries; setLevel exists so callers can record nesting depth.
     */
    public List<ItemInfo> children;
    public String id;
    public int level;
    public boolean selected;
    public String subtitle;
    public String title;
    public String url;

    public String getTitle() {
        return this.title;
    }

    public List<ItemInfo> getChildren() {
        return this.children;
    }

    public String getId() {
        return this.id;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setLevel(int i) {
        this.level = i;
    }
}
