package unnamed;

/**
 * Reports the current call's status, or an empty string when there is no call.
 */
public final class ConnectionStateTask
        implements Runnable {
    public final WebRtcCallManager owner;
    public final SettableResultFuture callback;

    public ConnectionStateTask(WebRtcCallManager owner,
                               SettableResultFuture callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        WebRtcCallManager manager = this.owner;
        SettableResultFuture callback = this.callback;
        if (WebRtcCallManager.isInCall())
            callback.onResult
                    (manager.callStatus);
        else callback.onResult("");
    }
}
