/*
 * Switches a WebRTC call activity to its in-call screen once the shared call manager reports an
 * active call. The check and all UI updates run while holding WebRtcCallManager.lock. If no call
 * is active, nothing changes.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class WebRtcCallResumeTask implements Runnable {
    public final WebRtcCallActivity activity;

    public WebRtcCallResumeTask(WebRtcCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebRtcCallActivity current;
        WebRtcCallActivity webRtcCallActivity = this.activity;
        // Throws a NullPointerException here if the task holds no activity.
        webRtcCallActivity.getClass();

        synchronized (WebRtcCallManager.lock) {
            if (WebRtcCallManager.instance.inCall) {
                current = webRtcCallActivity;
                // The call is marked established before the UI is switched, so code run while
                // showing the UI sees the flag set.
                current.callEstablished = true;
                if (webRtcCallActivity.isVideoCall) {
                    current.showVideoCallUi();
                } else {
                    current.showVoiceCallUi();
                }
                // A dialog left open by the activity is dismissed once the call screen is shown; a
                // null dialog is skipped.
                AppCompatDialog dialog = webRtcCallActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }
    }
}
