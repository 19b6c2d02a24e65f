package unnamed;

/**
 * The voice player panel's state, read by its send-arrow button.
 */
public final class PlayerPanel {
    public static int state;
}
