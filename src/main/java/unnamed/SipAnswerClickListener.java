package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.SipCallActivity;

/**
 * Click handler that only asks the activity to refresh its call state.
 */
public class SipAnswerClickListener implements View.OnClickListener {
    public final SipCallActivity activity;

    public SipAnswerClickListener(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshCallState();
    }
}
