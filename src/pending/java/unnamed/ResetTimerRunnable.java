package unnamed;

public final class ResetTimerRunnable implements Runnable {
    public final CallManager owner;

    @Override
    public final void run() {
        // Cancels first, so rescheduling with a zero delay leaves one pending ring timeout that
        // runs at once.
        CallManager.logger.cancel(this.owner.ringTimeout);
        CallManager.logger.schedule(this.owner.ringTimeout, 0L);
    }

    public ResetTimerRunnable(CallManager owner) {

        this.owner = owner;
    }
}
