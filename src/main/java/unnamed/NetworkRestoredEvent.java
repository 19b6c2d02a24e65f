package unnamed;

/**
 * Posted when a download failed for want of storage space, so views refresh their state.
 */
public class NetworkRestoredEvent {
}
