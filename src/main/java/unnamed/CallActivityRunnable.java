/*
 * Runnable that hands a captured WebRtcCallActivity to the CallPermissionManager singleton when
 * run.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class CallActivityRunnable
        implements Runnable {

    public final WebRtcCallActivity activity;

    public CallActivityRunnable(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }

    @Override
    public final void run() {
        WebRtcCallActivity activity = this.activity;
        // getClass() throws NullPointerException here if the activity is null, before
        // attachActivity is reached.
        activity.getClass();
        CallPermissionManager.getInstance().attachActivity(activity);

    }
}
