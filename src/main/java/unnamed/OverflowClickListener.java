/*
 * Each click flips the call activity's isRunning flag and shows or hides its bottom container to
 * match.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.call.activity.SipCallActivity;

public class OverflowClickListener implements View.OnClickListener {

    public final SipCallActivity activity;

    public OverflowClickListener(SipCallActivity sipCallActivity) {
        activity = sipCallActivity;
    }

    @Override
    public void onClick(View view) {
        activity.isRunning = !activity.isRunning;
        // Visibility is read from the flag after it flips, so the two stay in step.
        activity.bottomContainer.setVisibility(activity.isRunning ? View.VISIBLE : View.GONE);
    }
}
