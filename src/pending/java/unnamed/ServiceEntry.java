package unnamed;

/**
 * One entry of a tag list as the server sends it.
 */
public class ServiceEntry {
    @SerializationOption
    @SerializedName(value = "_id", alternate = {"id"})
    public String id;
    @SerializationOption
    @SerializedName(value = "name", alternate = {"tag"})
    public String name;
    @SerializationOption
    @SerializedName("title")
    public String title;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title != null ? title : name;
    }
}
