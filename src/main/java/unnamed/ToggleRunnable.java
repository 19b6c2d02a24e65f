package unnamed;

/**
 * Flips the call's mute flag while a call is active; apply decides whether the new state is
 * pushed to the call.
 */
public final class ToggleRunnable implements Runnable {
    public final WebRtcCallManager callManager;
    public final boolean apply;

    public ToggleRunnable(WebRtcCallManager webRtcCallManager, boolean apply) {
        this.callManager = webRtcCallManager;
        this.apply = apply;
    }

    @Override
    public final void run() {
        if (WebRtcCallManager.isInCall()) {
            // The flag flips even when apply is false, so state and effect can diverge until the
            // next applied toggle.
            this.callManager.muted ^= true;
            if (this.apply) {
                this.callManager.setMuted(this.callManager.muted);
            }
        }
    }
}
