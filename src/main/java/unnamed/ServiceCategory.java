/*
 * A plain holder of a category's string id and name, with getters.
 */
package unnamed;

public class ServiceCategory {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
