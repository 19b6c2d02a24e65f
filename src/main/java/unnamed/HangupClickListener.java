/*
 * Click handler for the SIP call screen's end button. It stops ringing, clears the stored call
 * state, and then either terminates the active call or logs the account out.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.call.functions.LinphoneService;

public class HangupClickListener implements View.OnClickListener{
    public final SipCallActivity activity;

    public HangupClickListener(SipCallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Cancels any pending screen check before teardown begins.
        SmsApp.mainHandler.removeCallbacks(SmsApp.screenCheckTask);
        try {

            activity.isHangingUp = true;
            activity.stopRingtone();
            PrefsManager.getInstance().put("CALL_LAST_STATE", "");
            PrefsManager.getInstance().put("PROPERTY_CALL_MESSAGE", 0);
            // If there is a current call, the call manager terminates it; otherwise only the SIP
            // account session is logged out.
            if (CallManager.getCore() != null && CallManager.getCore().getCurrentCall() != null)
                CallManager.getInstance().terminateCall();
            else
                SipAccountManager.getInstance(activity.accountId).logout();

            // While the service is still running, the screen shows a status text and posts
            // timeoutTask after 7000 ms, and removing the button's listener prevents repeated
            // hangups in the meantime. Otherwise the call ends at once with code 1.
            if (LinphoneService.isServiceRunning()) {
                activity.statusText.setText(activity.getString(2131821389));
                SmsApp.mainHandler.postDelayed(activity.timeoutTask, 7000L);
                activity.endCallButton.setOnClickListener(null);
            } else
                activity.endCall(1);

        } catch (Exception e) {
            String tag = SipCallActivity.TAG;
            String number = SipCallActivity.callToNumber;
            e.getMessage();
            // Any failure during teardown ends the call with code 8 instead.
            activity.endCall(8);
        }
    }
}
