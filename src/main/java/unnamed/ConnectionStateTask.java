package unnamed;

/**
 * Reports the current call's status, or an empty string when there is no call.
 */
public final class ConnectionStateTask
        implements Runnable {
    public final CallManager3 owner;
    public final ResultCallback6 callback;

    public ConnectionStateTask(CallManager3 owner,
                               ResultCallback6 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CallManager3 manager = this.owner;
        ResultCallback6 callback = this.callback;
        if (CallManager3.isInCall())
            callback.onResult
                    (manager.callStatus);
        else callback.onResult("");
    }
}
