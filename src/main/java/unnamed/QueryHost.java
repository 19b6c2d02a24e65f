package unnamed;

/** Runs content queries; its listener hears their results. */
public class QueryHost {
    /** Listener of a query host. */
    public interface Listener {
    }
}
