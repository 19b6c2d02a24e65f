/*
 * Click listener that toggles the call screen's microphone through the activity's toggleMicro,
 * passing null.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.SipCallActivity;

public class ActivityMicroClickListener implements View.OnClickListener {
    public final SipCallActivity activity;

    public ActivityMicroClickListener(final SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.toggleMicro(null);
    }
}
