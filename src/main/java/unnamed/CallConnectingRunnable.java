package unnamed;

/**
 * The peer connection started connecting: the ring timeout no longer applies.
 */
public final class CallConnectingRunnable implements Runnable {
    public final CallManager3.CallListener listener;

    public CallConnectingRunnable(CallManager3.CallListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (CallManager3.isInCall()) {
            CallManager3.callThread.cancel(listener.callManager.ringTimeout);
        }
    }
}
