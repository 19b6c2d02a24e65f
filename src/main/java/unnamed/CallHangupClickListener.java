/*
 * Ends the call on a hangup click only while the activity reports an active call, first removing
 * its pending timeout task from the main handler so that task cannot fire afterwards.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallHangupClickListener
        implements View.OnClickListener {

    public final WebRtcCallActivity activity;

    public CallHangupClickListener(WebRtcCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebRtcCallActivity host = this.activity;
        if (host.isCallActive) {
            SmsApp.mainHandler.removeCallbacks(host.callTimeoutTask);
            host.endCall();
        }
    }
}
