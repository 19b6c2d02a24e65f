package unnamed;

/**
 * Reports the current call id, or an empty string when there is no call.
 */
public final class ConnectionStateTask
        implements Runnable {
    public final CallManager owner;
    public final ResultCallback6 callback;

    public ConnectionStateTask(CallManager owner,
                               ResultCallback6 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CallManager manager = this.owner;
        ResultCallback6 callback = this.callback;
        if (CallManager.isInCall())
            callback.onResult
                    (manager.callInfo.callId);
        else callback.onResult("");
    }
}
