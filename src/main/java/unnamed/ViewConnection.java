package unnamed;

/** The connection a {@link ContextView} reports to. */
public interface ViewConnection {
}
