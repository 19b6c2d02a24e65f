package unnamed;

/**
 * Reports on the call thread how many cameras the device has; 0 outside a call.
 */
public final class CameraCountTask implements Runnable {
    public final CallManager3 manager;
    public final ResultCallback6 callback;

    public CameraCountTask(CallManager3 manager, ResultCallback6 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(CallManager3.isInCall() ? manager.cameraCount : 0);
    }
}
