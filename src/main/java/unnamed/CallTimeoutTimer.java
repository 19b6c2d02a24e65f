/*
 * A countdown that, once it runs out, calls acceptCallWithVideo(false) on the SIP call activity.
 * Intermediate ticks do nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.pelbenix.messenger.call.activity.SipCallActivity;

public class CallTimeoutTimer extends CountDownTimer {

    public final SipCallActivity activity;

    public CallTimeoutTimer(SipCallActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Not used
    }

    @Override
    public void onFinish() {
        activity.acceptCallWithVideo(false);
    }
}
