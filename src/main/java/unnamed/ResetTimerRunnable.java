package unnamed;

public final class ResetTimerRunnable implements Runnable {
    public final CallManager3 owner;

    @Override
    public final void run() {
        // Cancels first, so rescheduling with a zero delay leaves one pending ring timeout that
        // runs at once.
        CallManager3.callThread.cancel(this.owner.ringTimeout);
        CallManager3.callThread.postDelayed(this.owner.ringTimeout, 0L);
    }

    public ResetTimerRunnable(CallManager3 owner) {

        this.owner = owner;
    }
}
