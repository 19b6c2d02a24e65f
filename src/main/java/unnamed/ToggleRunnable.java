package unnamed;

/**
 * Flips the call's mute flag while a call is active; apply decides whether the new state is
 * pushed to the call.
 */
public final class ToggleRunnable implements Runnable {
    public final CallManager3 callManager;
    public final boolean apply;

    public ToggleRunnable(CallManager3 callManager3, boolean apply) {
        this.callManager = callManager3;
        this.apply = apply;
    }

    @Override
    public final void run() {
        if (CallManager3.isInCall()) {
            // The flag flips even when apply is false, so state and effect can diverge until the
            // next applied toggle.
            this.callManager.muted ^= true;
            if (this.apply) {
                this.callManager.setMuted(this.callManager.muted);
            }
        }
    }
}
