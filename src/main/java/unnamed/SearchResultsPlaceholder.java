package unnamed;

/**
 * Holds no state and has no behaviour.
 */
public class SearchResultsPlaceholder {
    public SearchResultsPlaceholder() {
    }
}
