/*
 * Restarts call handling on the shared call thread: it cancels the controller's pending ring
 * timeout, then posts a CallStateRunnable with the force flag and no delay.
 */
package unnamed;

public final class ScheduleCallTask implements Runnable {
    public final WebRtcCallManager controller;
    public final boolean force;

    public ScheduleCallTask(WebRtcCallManager controller, boolean force) {
        this.controller = controller;
        this.force = force;
    }

    @Override
    public final void run() {
        WebRtcCallManager controller = this.controller;
        boolean force = this.force;
        // The ring timeout is cancelled before the new runnable is posted.
        WebRtcCallManager.callThread.cancel(controller.ringTimeout);
        WebRtcCallManager.callThread.postDelayed(new CallStateRunnable(controller, force), 0x00L);
    }
}
