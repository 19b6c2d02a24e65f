/*
 * Packages a refresh of the call screen as a Runnable so it can be queued; running it calls
 * refreshCallState on the held SipCallActivity.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;

public final class AnswerRunnable implements Runnable {
    public final SipCallActivity activity;

    public AnswerRunnable(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshCallState();
    }
}
