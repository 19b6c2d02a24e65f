/*
 * Shared runnable that accepts the call while WebRtcCallManager reports one in progress; a
 * SignalingException cancels pending work instead.
 */
package unnamed;

public final class CallCleanupTask implements Runnable {
    public static final CallCleanupTask INSTANCE = new CallCleanupTask();

    @Override public final void run() {
        try {
            if (WebRtcCallManager.isInCall()) {
                WebRtcCallManager.instance.acceptCall();
            }
        } catch(final WebRtcCallManager.SignalingException e) {
            WebRtcCallManager.instance.cancelPending();
        }
    }
}
