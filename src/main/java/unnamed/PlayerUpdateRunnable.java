package unnamed;

public final class PlayerUpdateRunnable implements Runnable {

    public final CallManager3.CallListener task;

    @Override
    public final void run() {
        // Only while in a call: cancels the pending ring timeout and reschedules it 5000 ms out.
        if (CallManager3.isInCall()) {
            CallManager3.callThread.cancel(task.callManager.ringTimeout);
            CallManager3.callThread.postDelayed(task.callManager.ringTimeout, 5000L);
        }
    }

    public PlayerUpdateRunnable(CallManager3.CallListener task) {

        this.task = task;
    }
}
