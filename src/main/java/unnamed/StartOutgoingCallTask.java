package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;
import com.pelbenix.messenger.call.rtc.WebRtcService;

/**
 * Starts an outgoing audio or video call to userId unless a call is already running. It then
 * signals ringing, opens the call screen and starts the foreground call service.
 */
public final class StartOutgoingCallTask implements Runnable {
    public final MainActivity activity;
    public final int userId;
    public final boolean isVideo;

    @Override
    public final void run() {
        Activity activity =this.activity;
        int userId = this.userId;
        boolean isVideo = this.isVideo;
        activity.getClass();
        try {
            if (!WebRtcCallManager.isInCall()) {
                CallSettings callSettings = new CallSettings();
                // The callee id is kept in versionCode, and the service intent later reads it from
                // there.
                callSettings.versionCode = userId;
                callSettings.dataSaver = AccountSettings.isGlobalAutoLoad();
                // The video flag is kept in enabled, and the service intent reads it back.
                callSettings.enabled = isVideo;
                callSettings.priority = BaseActivity.accountId;
                WebRtcCallManager callController = WebRtcCallManager.instance;
                callController.settings = callSettings;
                callController.startCall(SmsApp.appContext);
                WebRtcCallManager.instance.startOutgoingRinging(SmsApp.appContext);
                WebRtcCallManager.instance.createLocalTracks();
                // Signalling path, for example "u/12/34" for callee 12 and local user 34.
                String path = "u/" + userId + "/" + AccountSession.getInstance(BaseActivity.accountId).getUserId();
                ChatCommandSender.getInstance(BaseActivity.accountId).sendWebRtcSignal(isVideo ? "video" : "audio", path, isVideo ? "rtc_video" : "rtc_audio", "config", "ringing", AccountSession.getInstance( BaseActivity.accountId).getMqttClientId(), callSettings.dataSaver, null, null);
                Intent activityIntent = new Intent(activity, WebRtcCallActivity.class);
                activityIntent.putExtra("isVideo", isVideo);
                activityIntent.putExtra("currentUserId", userId);
                activityIntent.putExtra("currentAccount", BaseActivity.accountId);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(activityIntent);
                Intent serviceIntent = new Intent(SmsApp.appContext, WebRtcService.class);
                serviceIntent.setAction("startOutgoing");
                serviceIntent.putExtra("isVideo", WebRtcCallManager.instance.settings.enabled);
                serviceIntent.putExtra("currentUserId", WebRtcCallManager.instance.settings.versionCode);
                serviceIntent.putExtra("INCOMING", false);
                serviceIntent.putExtra("currentAccount", BaseActivity.accountId);
                // Must be a foreground service on newer platforms, or the call service may be
                // stopped.
                ContextCompat.startForegroundService(SmsApp.appContext, serviceIntent);
            }
        } catch (Exception e) {
            // A call that fails to start is torn down, its screen closed, and the user told.
            if (WebRtcCallManager.isInCall()) {
                WebRtcCallManager.instance.endCall();
                SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
            }
            AppUtils.showToastRes(com.pelbenix.messenger.R.string.error);
        }
    }

    public StartOutgoingCallTask(MainActivity appCompatActivity, int i, boolean flag) {
        this.activity = appCompatActivity;
        this.userId = i;
        this.isVideo = flag;
    }
}
