package unnamed;

/** The first handler PendingCounter keeps. */
public class PrimaryHandler {
}
