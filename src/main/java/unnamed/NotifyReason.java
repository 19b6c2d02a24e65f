package unnamed;

/**
 * Why an active-downloads observer is told.
 */
public enum NotifyReason {
    OBSERVER_ATTACHED,
    REPORTING
}
