package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One chatroom tag.
 */
public class TagItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;

    public TagItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
