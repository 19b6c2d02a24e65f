/*
 * A click handler, shared through one static instance, that turns the call manager's microphone
 * on.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallMinimizeClickListener implements View.OnClickListener {
    public static final CallMinimizeClickListener INSTANCE = new CallMinimizeClickListener();

    public CallMinimizeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // The activity instance is only read into a local variable. The call manager instance is
        // used without a null check, so a click before it exists throws.
        WebRtcCallActivity webrtcCallActivity = WebRtcCallActivity.instance;
        WebRtcCallManager callManager = WebRtcCallManager.instance;
        callManager.setMicrophoneEnabled(true);
    }
}
