/*
 * Answers an incoming call when its button is tapped. If the permission check passes, it starts
 * the call service in the foreground with an "answer" intent and then tells the activity; if the
 * check fails, nothing happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;
import com.pelbenix.messenger.call.rtc.WebRtcService;

public final class CallAnswerClickListener implements View.OnClickListener {
	public final WebRtcCallActivity activity;

	@Override
	public final void onClick(View view) {
		if (CallPermissionManager.getInstance().checkPermission(activity)) {
			// The extras mark the call as incoming and already answered, and carry the activity's
			// video flag, its user id and the shared current account.
			ContextCompat.startForegroundService(SmsApp.appContext,
				new Intent(SmsApp.appContext, WebRtcService.class).setAction("answer").putExtra("isVideo", activity.isVideo)
					.putExtra("currentUserId", activity.currentUserId).putExtra("INCOMING", true).putExtra("ANSWERED", true)
					.putExtra("currentAccount", WebRtcCallActivity.currentAccount));
			activity.onCallAnswered();
		}
	}

	public CallAnswerClickListener(WebRtcCallActivity activity) {
		this.activity = activity;
	}
}
