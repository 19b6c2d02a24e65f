/*
 * Cancels any pending ringTimeout and reposts it with no delay, so it runs next on callThread
 * whether or not a call is active.
 */
package unnamed;

public final class ResetTimerRunnable implements Runnable {
    public final WebRtcCallManager owner;

    @Override
    public final void run() {
        WebRtcCallManager.callThread.cancel(this.owner.ringTimeout);
        WebRtcCallManager.callThread.postDelayed(this.owner.ringTimeout, 0L);
    }

    public ResetTimerRunnable(WebRtcCallManager owner) {

        this.owner = owner;
    }
}
