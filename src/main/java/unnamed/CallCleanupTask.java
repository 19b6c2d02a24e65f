package unnamed;

public final class CallCleanupTask implements Runnable {
    public static final CallCleanupTask INSTANCE = new CallCleanupTask();

    @Override public final void run() {
        try {
            // Accepts only while a call is active; a signalling failure cancels what is pending
            // instead.
            if (CallManager3.isInCall()) {
                CallManager3.instance.acceptCall();
            }
        } catch(final CallManager3.SignalingException e) {
            CallManager3.instance.cancelPending();
        }
    }
}
