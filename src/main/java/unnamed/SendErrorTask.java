package unnamed;

/**
 * Reports a send that failed before publishing to its listener.
 */
public final class SendErrorTask implements Runnable {
    public final RequestListener callback;
    public final Exception error;

    public SendErrorTask(RequestListener callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(null, error);
    }
}
