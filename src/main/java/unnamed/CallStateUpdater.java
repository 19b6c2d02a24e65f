package unnamed;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

/**
 * Re-sends call state when run: the microphone state only while muted, and the camera state only
 * while the camera is on.
 */
public final class CallStateUpdater implements Runnable {
    public final WebRtcCallActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        WebRtcCallActivity webRtcCallActivity = this.activity;
        if (CallManager3.isInCall()) {
            if (CallManager3.instance.isMuted()) {
                CallManager3.instance.sendMicrophoneState(CallManager3.instance.isMuted());
            }
            if (!webRtcCallActivity.isCameraDisabled) {
                CallManager3.instance.sendCameraState(!webRtcCallActivity.isCameraDisabled);
            }
        }
    }

    public CallStateUpdater(WebRtcCallActivity activity) {
        this.activity = activity;
    }
}
