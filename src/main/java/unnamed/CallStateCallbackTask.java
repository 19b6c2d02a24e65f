/*
 * Runnable that reports the call manager's mute state to a result callback, and reports false
 * whenever no call is in progress.
 */
package unnamed;

public final class CallStateCallbackTask implements Runnable {
    public final WebRtcCallManager manager;
    public final SettableResultFuture callback;

    @Override
    public final void run() {
        WebRtcCallManager this_ = this.manager;
        SettableResultFuture callback = this.callback;
        // isInCall is static, so the check does not depend on which manager was passed in; muted
        // is read only during a call.
        if (WebRtcCallManager.isInCall()) {
            callback.onResult(this_.muted);
        } else {
            callback.onResult(false);
        }
    }

    public CallStateCallbackTask(WebRtcCallManager callManager, SettableResultFuture settableResultFuture) {
        this.manager = callManager;
        this.callback = settableResultFuture;
    }
}
