package unnamed;

/** One entry (tag or service) of a server list: its id and display name. */
public class ServiceEntry {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
