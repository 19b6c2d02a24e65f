package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallToggleClickListener implements View.OnClickListener {
    public final WebRtcCallActivity activity;

    @Override
    public final void onClick(View view) {
        WebRtcCallManager callManager3;
        if (activity.isPending) {
            callManager3 = WebRtcCallManager.instance;
            callManager3.cancelPending();
        } else {
            WebRtcCallManager.instance.setMicrophoneEnabled(true);
        }
    }

    public CallToggleClickListener(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }
}
