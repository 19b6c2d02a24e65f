/*
 * Countdown tick for the verification-code screen: once the outer fragment's remainingMs is 1000
 * or less, it shows the resend button and cancels the countdown.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class TimerTaskRunnable implements Runnable {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment.CountdownTask task;

    @Override
    public final void run() {
        RegisterActivity.LoginActivity.VerifyCodeFragment.CountdownTask countdownTask = this.task;
        // Above the threshold nothing happens. For example, 900 shows the button, and 1500 waits
        // for a later tick.
        if (countdownTask.outer.remainingMs <= 1000) {
            countdownTask.outer.binding.resendButton.setVisibility(View.VISIBLE);
            countdownTask.outer.cancelCountdown();
        }
    }

    public TimerTaskRunnable(RegisterActivity.LoginActivity.VerifyCodeFragment.CountdownTask countdownTask) {
        this.task = countdownTask;
    }
}
