package unnamed;

/**
 * Once the camera captures, shows the local video track in the call screen's own view; like
 * TrackSinkTask for the remote track, only while the call is still active.
 */
public final class CaptureStartedTask implements Runnable {
    public final WebRtcCallManager owner;

    public CaptureStartedTask(WebRtcCallManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (WebRtcCallManager.lock) {
            if (owner.inCall && owner.videoTrack != null) {
                owner.videoTrack.addSink(owner.localView);
            }
        }
    }
}
