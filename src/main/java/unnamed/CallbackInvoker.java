/*
 * Runnable that, when run, reports success to the stored MessageCallback with a null result.
 */
package unnamed;

public final class CallbackInvoker implements Runnable {
    public final MessageController.MessageCallback callback;

    @Override
    public final void run() {
        callback.onSuccess(null);
    }

    public CallbackInvoker(MessageController.MessageCallback callback) {
        this.callback = callback;
    }
}
