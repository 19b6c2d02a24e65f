package unnamed;

/**
 * Mutes or unmutes the local microphone track on the call thread.
 */
public final class MuteTask implements Runnable {
    public final CallManager3 manager;
    public final boolean muted;

    public MuteTask(CallManager3 manager, boolean muted) {
        this.manager = manager;
        this.muted = muted;
    }

    @Override
    public final void run() {
        if (CallManager3.isInCall()) {
            manager.muted = muted;
            if (manager.audioTrack != null) {
                manager.audioTrack.setEnabled(!muted);
            }
        }
    }
}
