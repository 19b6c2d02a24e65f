package unnamed;

/**
 * Observer of the download manager's active-downloads state, told on each check round.
 */
public interface StatusObserver {
}
