/*
 * Runnable that reports a stored exception to a listener's failure callback on whichever thread
 * runs it.
 */
package unnamed;

public final class FailureNotifier implements Runnable {
    public final RequestListener callback;
    public final Exception exception;

    public FailureNotifier(RequestListener requestListener, Exception exception) {
        this.callback = requestListener;
        this.exception = exception;
    }

    @Override
    public final void run() {
        RequestListener callback = this.callback;
        Exception exception = this.exception;
        // Passes null as the first argument and wraps the exception as the cause of a new
        // Throwable.
        callback.onFailure(null,new Throwable(exception));
    }

}
