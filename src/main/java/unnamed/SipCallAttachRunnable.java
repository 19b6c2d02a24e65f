package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;

/**
 * Binds the activity to the call manager when run, so it can be posted to another thread.
 */
public final class SipCallAttachRunnable implements Runnable {
    public final SipCallActivity activity;

    public SipCallAttachRunnable(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SipCallActivity activity = this.activity;
        CallPermissionManager.getInstance().attachActivity(activity);
    }
}
