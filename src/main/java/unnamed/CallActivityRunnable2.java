package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;

/**
 * Binds the activity to the call manager when run, so it can be posted to another thread.
 */
public final class CallActivityRunnable2 implements Runnable {
    public final SipCallActivity activity;

    public CallActivityRunnable2(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SipCallActivity activity = this.activity;
        CallManager2.getInstance().attachActivity(activity);
    }
}
