package unnamed;

public final class PlayerUpdateRunnable implements Runnable {

    public final CallListener task;

    @Override
    public final void run() {
        // Only while in a call: cancels the pending ring timeout and reschedules it 5000 ms out.
        if (CallManager.isInCall()) {
            CallManager.logger.cancel(task.callManager.ringTimeout);
            CallManager.logger.schedule(task.callManager.ringTimeout, 5000L);
        }
    }

    public PlayerUpdateRunnable(CallListener task) {

        this.task = task;
    }
}
