/*
 * TimerTask that does nothing once the fragment's resendTimer is null. Otherwise it subtracts the
 * time since the last tick from resendTimeoutMs (60000 with 1000 ms elapsed gives 59000), moves
 * startTimeMillis to now and posts VerifyCodeTimerTask to the UI thread.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    public CountdownTimerTask(RegisterActivity.LoginActivity.VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.resendTimer == null) {
            return;
        }
        double now = System.currentTimeMillis();
        double remaining = fragment.resendTimeoutMs;
        fragment.resendTimeoutMs = (int) (remaining - (now - fragment.startTimeMillis));
        fragment.startTimeMillis = now;
        AppUtils.runOnUIThread(new VerifyCodeTimerTask(this), 0L);
    }
}
