package unnamed;

/**
 * Parent of requests that run together; asked before a child sets its image or reports status,
 * and told when a child succeeds or fails.
 */
public interface RequestCoordinator {
    boolean canSetImage(Player2 request);

    boolean canNotifyStatusChanged(Player2 request);

    boolean canNotifyCleared(Player2 request);

    void onRequestSuccess(Player2 request);

    void onRequestFailed(Player2 request);

    RequestCoordinator getRoot();

    enum State {
        RUNNING,
        PAUSED,
        CLEARED,
        SUCCESS,
        FAILED
    }
}
