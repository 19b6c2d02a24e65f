package unnamed;

/**
 * Turns the local camera on or off on the call thread and tells the peer.
 */
public final class SendStateUpdateRunnable implements Runnable {
    public final WebRtcCallManager callManager;

    public SendStateUpdateRunnable(WebRtcCallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public final void run() {
        if (!WebRtcCallManager.isInCall()) {
            return;
        }
        boolean enable = !callManager.videoEnabled;
        callManager.videoEnabled = enable;
        new VideoStateTask(callManager, enable).run();
        callManager.sendCameraState(enable);
    }
}
