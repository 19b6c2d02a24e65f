package unnamed;

/** The second handler PendingCounter keeps. */
public class SecondaryHandler {
}
