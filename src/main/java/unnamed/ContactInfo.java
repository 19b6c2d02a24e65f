package unnamed;

import com.pelbenix.messenger.model.Avatars;

public class ContactInfo {

    /**
     * The id is read from "ID" or from the alternate keys "id" and "_id".
     */
    @SerializationOption
    @SerializedName(alternate = {"id", "_id"}, value = "ID")
    private int id;

    @SerializationOption
    @SerializedName("name")
    private String name;

    @SerializationOption
    @SerializedName("icon")
    private Avatars icon;


    /**
     * Gets icon.
     *
     * @return the icon
     */
    public Avatars getIcon() {
        // Created on first access, so this getter never returns null, even when no icon was
        // deserialized.
        if (icon == null) {
            icon = new Avatars();
        }
        return icon;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }
}
