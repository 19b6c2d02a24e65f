/*
 * Click handler for a call screen control. It cancels what is pending on the call manager, or else
 * turns the microphone on.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallToggleClickListener implements View.OnClickListener {
    public final WebRtcCallActivity activity;

    @Override
    public final void onClick(View view) {
        WebRtcCallManager webRtcCallManager;
        // isPending is read at click time, so the same control changes behaviour with the
        // activity's state.
        if (activity.isPending) {
            webRtcCallManager = WebRtcCallManager.instance;
            webRtcCallManager.cancelPending();
        } else {
            WebRtcCallManager.instance.setMicrophoneEnabled(true);
        }
    }

    public CallToggleClickListener(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }
}
