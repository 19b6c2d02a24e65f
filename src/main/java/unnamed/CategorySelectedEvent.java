package unnamed;

/**
 * The timestamp argument is ignored and nothing is stored.
 */
public class CategorySelectedEvent {

    public CategorySelectedEvent(long timestamp) {
    }
}
