/*
 * Runnable that, while a call is active, re-sends media state through the call manager: the mute
 * state only when muted, and the camera state only when the given activity's camera is not
 * disabled.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallStateUpdater implements Runnable {
    public final WebRtcCallActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        WebRtcCallActivity webRtcCallActivity = this.activity;
        // Outside a call nothing is sent.
        if (WebRtcCallManager.isInCall()) {
            if (WebRtcCallManager.instance.isMuted()) {
                WebRtcCallManager.instance.sendMicrophoneState(WebRtcCallManager.instance.isMuted());
            }
            if (!webRtcCallActivity.isCameraDisabled) {
                WebRtcCallManager.instance.sendCameraState(!webRtcCallActivity.isCameraDisabled);
            }
        }
    }

    public CallStateUpdater(WebRtcCallActivity activity) {
        this.activity = activity;
    }
}
