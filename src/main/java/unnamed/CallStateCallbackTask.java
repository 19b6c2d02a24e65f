package unnamed;

public final class CallStateCallbackTask implements Runnable {
    public final WebRtcCallManager manager;
    public final ResultCallback6 callback;

    @Override
    public final void run() {
        WebRtcCallManager this_ = this.manager;
        ResultCallback6 callback = this.callback;
        // Outside a call, false is always reported, whatever the mute flag holds.
        if (WebRtcCallManager.isInCall()) {
            callback.onResult(this_.muted);
        } else {
            callback.onResult(false);
        }
    }

    public CallStateCallbackTask(WebRtcCallManager callManager, ResultCallback6 resultCallback6) {
        this.manager = callManager;
        this.callback = resultCallback6;
    }
}
