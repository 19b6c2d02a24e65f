/*
 * When run, stores the identifier in the call manager's remoteDevice field and overwrites any
 * earlier value. Wrapping the write in a Runnable makes it happen on whichever thread runs the
 * task.
 */
package unnamed;

/**
 * Records which device of the peer answered the call.
 */
public final class DeviceIdentifierTask implements Runnable {
    public final WebRtcCallManager callManager;
    public final String deviceIdentifier;

    public DeviceIdentifierTask(WebRtcCallManager callManager, String deviceIdentifier) {
        this.callManager = callManager;
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public final void run() {
        callManager.remoteDevice = deviceIdentifier;
    }
}
