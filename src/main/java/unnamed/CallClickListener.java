/*
 * Forwards every click on the view it is set on to the handleButtonClick method of the
 * WebRtcCallActivity it was built with.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallClickListener implements View.OnClickListener {
    public final WebRtcCallActivity activity;

    public CallClickListener(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handleButtonClick();
    }
}
