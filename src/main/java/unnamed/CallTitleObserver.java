/*
 * Copies each new title value into the call activity's title view.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallTitleObserver implements Observer {
    public final WebRtcCallActivity activity;

    @Override
    public final void onChanged(Object title) {
        // Values are cast to String, so the observed data must hold strings.
        this.activity.binding.callTitle.setText((String) title);
    }

    public CallTitleObserver(WebRtcCallActivity activity2) {
        this.activity = activity2;
    }
}
