/*
 * Holds a listener and an exception so the failure can be delivered later as a Runnable, calling
 * onFailure with a null first argument.
 */
package unnamed;

/**
 * Reports a failed publish to its listener.
 */
public final class PublishErrorTask implements Runnable {
    public final RequestListener callback;
    public final Exception error;

    public PublishErrorTask(RequestListener callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(null, error);
    }
}
