/*
 * Relays a WebRTC camera switch outcome to a result future. Success passes the front-camera flag.
 */
package unnamed;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    public final WebRtcCallManager call;
    public final SettableResultFuture callback;

    public CameraSwitchCallback(WebRtcCallManager call, SettableResultFuture callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        boolean ready = call.ready;
        callback.onResult(isFrontCamera);
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        // On error the future still completes with a boolean: the negation of the call manager's
        // ready flag.
        callback.onResult(!call.ready);
    }
}
