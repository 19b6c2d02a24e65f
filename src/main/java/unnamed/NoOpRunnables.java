package unnamed;

/** A runnable that does nothing, for fields that must not be null. */
public final class NoOpRunnables {
    private NoOpRunnables() {
    }

    public static final Runnable EMPTY = () -> {
    };
}
