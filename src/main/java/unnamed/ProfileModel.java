package unnamed;

/** A profile shown as a row of ItemList: id, name, @username, avatar path and member count. */
public class ProfileModel {
    public long id;
    public String name;
    public String username;
    public String avatarPath;
    public int memberCount;
}
