package unnamed;

/**
 * Whether an account slot last saw the network up or down.
 */
public enum NetworkStatus {
    ONLINE, OFFLINE
}
