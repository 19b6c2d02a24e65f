/*
 * Mutable record for a list item, holding title, subtitle, id, url, a selection flag, a nesting
 * level and child options, plus name, type, value, secure and tag fields. All fields are public
 * and null, zero or false until set. subtitle and name have no getter, and level and tag have only
 * setters.
 */
package unnamed;

import java.util.List;

public class ItemInfo {
    public List<ItemOption> children;
    public String id;
    public int level;
    public boolean selected;
    public String subtitle;
    public String title;
    public String url;

    public String getTitle() {
        return this.title;
    }

    public List<ItemOption> getChildren() {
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

    public String name;
    public String type;
    public String value;
    public boolean secure;
    public int tag;

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
