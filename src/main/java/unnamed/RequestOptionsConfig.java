package unnamed;

/**
 * Optional loader settings collected before the loader is built; none are set by default.
 */
public final class RequestOptionsConfig {
    private RequestOptionsConfig() {
    }

    public static final class Builder {
    }
}
