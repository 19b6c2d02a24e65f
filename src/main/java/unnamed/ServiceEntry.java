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

    public String getTitle() {
        return name;
    }

    public ServiceEntry() {
    }

    public ServiceEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
