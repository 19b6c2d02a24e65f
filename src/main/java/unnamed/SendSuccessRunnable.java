package unnamed;

/** After a send request succeeded: resets the composer of the sending screen. */
public final class SendSuccessRunnable implements Runnable {
    public final ComposeSendCallback callback;

    public SendSuccessRunnable(ComposeSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.fragment.finishSending(true, null, true, false);
    }
}
