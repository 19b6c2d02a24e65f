package unnamed;

/**
 * On the call thread, either turns the local video track on or off, or reports whether video is
 * enabled (false outside a call).
 */
public final class VideoStateTask implements Runnable {
    public final WebRtcCallManager manager;
    public final boolean enabled;
    public final SettableResultFuture callback;

    public VideoStateTask(WebRtcCallManager manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
        this.callback = null;
    }

    public VideoStateTask(WebRtcCallManager manager, SettableResultFuture callback) {
        this.manager = manager;
        this.enabled = false;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onResult(WebRtcCallManager.isInCall() && manager.videoEnabled);
            return;
        }
        if (WebRtcCallManager.isInCall() && manager.videoTrack != null) {
            manager.videoTrack.setEnabled(enabled);
        }
    }
}
