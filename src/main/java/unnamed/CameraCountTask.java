package unnamed;

/**
 * Reports on the call thread how many cameras the device has; 0 outside a call.
 */
public final class CameraCountTask implements Runnable {
    public final WebRtcCallManager manager;
    public final SettableResultFuture callback;

    public CameraCountTask(WebRtcCallManager manager, SettableResultFuture callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(WebRtcCallManager.isInCall() ? manager.cameraCount : 0);
    }
}
