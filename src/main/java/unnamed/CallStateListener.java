/*
 * Connects the permission manager's call-ended callback to the SIP call screen by posting the
 * screen's endCall onto the UI thread.
 */
package unnamed;

import com.pelbenix.messenger.call.activity.SipCallActivity;

/**
 * Closes the SIP call screen when the call ends elsewhere.
 */
public final class CallStateListener implements CallPermissionManager.Callback {
    public final SipCallActivity activity;

    public CallStateListener(SipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEnded() {
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A screen that is already finishing is left alone.
                if (!activity.isFinishing()) {
                    activity.endCall(2);
                }
            }
        });
    }
}
