package unnamed;

/**
 * The peer connection started connecting: the ring timeout no longer applies.
 */
public final class CallConnectingRunnable implements Runnable {
    public final WebRtcCallManager.CallListener listener;

    public CallConnectingRunnable(WebRtcCallManager.CallListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (WebRtcCallManager.isInCall()) {
            WebRtcCallManager.callThread.cancel(listener.callManager.ringTimeout);
        }
    }
}
