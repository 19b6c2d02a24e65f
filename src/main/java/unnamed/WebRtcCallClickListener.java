/*
 * Forwards a click to the WebRTC call activity's onVisibleViewClicked, only while the clicked view
 * is VISIBLE.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class WebRtcCallClickListener implements View.OnClickListener {
    public final WebRtcCallActivity activity;

    public WebRtcCallClickListener(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }

    @Override
    public final void onClick(View view) {
        WebRtcCallActivity webRtcCallActivity = this.activity;
        // A click on a view that is INVISIBLE or GONE does nothing.
        if (view.getVisibility() == View.VISIBLE) {
            webRtcCallActivity.onVisibleViewClicked();
        }
    }
}
