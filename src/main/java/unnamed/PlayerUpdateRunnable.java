/*
 * While a call is active, restarts the call manager's ringTimeout so it fires 5000 ms after this
 * run; outside a call it does nothing.
 */
package unnamed;

public final class PlayerUpdateRunnable implements Runnable {

    public final WebRtcCallManager.CallListener task;

    @Override
    public final void run() {
        if (WebRtcCallManager.isInCall()) {
            WebRtcCallManager.callThread.cancel(task.callManager.ringTimeout);
            WebRtcCallManager.callThread.postDelayed(task.callManager.ringTimeout, 5000L);
        }
    }

    public PlayerUpdateRunnable(WebRtcCallManager.CallListener task) {

        this.task = task;
    }
}
