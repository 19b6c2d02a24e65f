/*
 * Click handler on the call screen that answers an incoming call. Once the call permissions pass,
 * it starts the call service with an answer intent and then tells the activity that the call was
 * answered.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;
import com.pelbenix.messenger.call.rtc.WebRtcService;

public final class AnswerCallClickListener implements View.OnClickListener {
    public final WebRtcCallActivity activity;

    @Override
    public final void onClick(View view) {
        WebRtcCallActivity callActivity = this.activity;

        // When the permission check fails, nothing happens here: the service is not started and
        // the activity is not notified.
        if (CallPermissionManager.getInstance().checkPermission(callActivity)) {
            Intent serviceIntent = new Intent(SmsApp.appContext, WebRtcService.class)
                    .setAction("answer")
                    .putExtra("isVideo", callActivity.isVideo)
                    .putExtra("currentUserId", callActivity.currentUserId)
                    .putExtra("INCOMING", true)
                    .putExtra("ANSWERED", true)
                    .putExtra("currentAccount", WebRtcCallActivity.currentAccount);
            // ContextCompat uses startForegroundService on API 26 and above and a plain
            // startService below that.
            ContextCompat.startForegroundService(SmsApp.appContext, serviceIntent);
            callActivity.onCallAnswered();
        }
    }

    public AnswerCallClickListener(WebRtcCallActivity webRtcCallActivity) {
        this.activity = webRtcCallActivity;
    }
}
