package unnamed;

/**
 * Handle to a request that HttpConnection.request has started; its answer goes to the callbacks
 * given there. Callers keep it and call nothing on it.
 */
public interface PendingCall {
}
