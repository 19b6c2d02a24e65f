package unnamed;

/**
 * Parent of requests that run together; asked before a child sets its image or reports status,
 * and told when a child succeeds or fails.
 */
public interface RequestCoordinator {
    boolean canSetImage(ImageLoadRequest request);

    boolean canNotifyStatusChanged(ImageLoadRequest request);

    boolean canNotifyCleared(ImageLoadRequest request);

    void onRequestSuccess(ImageLoadRequest request);

    void onRequestFailed(ImageLoadRequest request);

    RequestCoordinator getRoot();

    enum State {
        RUNNING,
        PAUSED,
        CLEARED,
        SUCCESS,
        FAILED
    }
}
