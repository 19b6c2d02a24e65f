package unnamed;

/**
 * Mutes or unmutes the local microphone track on the call thread.
 */
public final class MuteTask implements Runnable {
    public final WebRtcCallManager manager;
    public final boolean muted;

    public MuteTask(WebRtcCallManager manager, boolean muted) {
        this.manager = manager;
        this.muted = muted;
    }

    @Override
    public final void run() {
        if (WebRtcCallManager.isInCall()) {
            manager.muted = muted;
            if (manager.audioTrack != null) {
                manager.audioTrack.setEnabled(!muted);
            }
        }
    }
}
