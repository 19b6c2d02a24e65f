package unnamed;

/**
 * Delivery quality asked for a log request.
 */
public enum QosTier {
    DEFAULT
}
