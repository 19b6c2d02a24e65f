/*
 * Brings the WebRTC call screen forward while a call is in progress, passing the call settings,
 * user id and account as extras. With no call it does nothing, and any exception is swallowed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

public final class StartCallActivityTask implements Runnable {
    public StartCallActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void run() {
        Activity activ = (Activity) this.activity;
        // getClass() throws a NullPointerException if activity is null, and the catch below
        // swallows it.
        activ.getClass();
        try {
            if (WebRtcCallManager.isInCall()) {
                Intent intent = new Intent(SmsApp.appContext, WebRtcCallActivity.class);
                // SINGLE_TOP reuses a call activity already at the top instead of stacking a
                // second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("INCOMING", WebRtcCallManager.instance.settings.video);
                // The isVideo extra carries the call's video setting.
                intent.putExtra("isVideo", WebRtcCallManager.instance.settings.enabled);
                intent.putExtra("currentUserId", WebRtcCallManager.instance.settings.versionCode);
                intent.putExtra("currentAccount", BaseActivity.accountId);
                activ.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
