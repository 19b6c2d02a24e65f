/*
 * Runnable that attaches a call activity to the shared CallPermissionManager when it runs, so the
 * attachment happens wherever and whenever the runnable is posted.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallActivityTask implements Runnable {

    public final WebRtcCallActivity activity;

    public CallActivityTask(WebRtcCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebRtcCallActivity activity = this.activity;
        CallPermissionManager.getInstance().attachActivity(activity);
    }
}
