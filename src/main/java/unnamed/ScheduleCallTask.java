package unnamed;

/**
 * The ring timeout is cancelled before the state change is queued, so it cannot fire afterwards.
 */
public final class ScheduleCallTask implements Runnable {
    public final CallManager3 controller;
    public final boolean force;

    public ScheduleCallTask(CallManager3 controller, boolean force) {
        this.controller = controller;
        this.force = force;
    }

    @Override
    public final void run() {
        CallManager3 controller = this.controller;
        boolean force = this.force;
        CallManager3.callThread.cancel(controller.ringTimeout);
        CallManager3.callThread.postDelayed(new CallStateRunnable(controller, force), 0x00L);
    }
}
