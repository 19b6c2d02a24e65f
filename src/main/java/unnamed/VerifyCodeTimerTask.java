/*
 * Runnable that updates the verification-code screen from the remaining resend timeout. While at
 * least a second remains, it shows a minutes-and-seconds hint. Once under a second, it stops the
 * timer, and when moving from SMS to a call it starts a new countdown and resends the code.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerifyCodeTimerTask implements Runnable
{
    public final CountdownTimerTask task;
    
    public VerifyCodeTimerTask(final CountdownTimerTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        final CountdownTimerTask task = this.task;
        if (task.fragment.resendTimeoutMs >= 1000) {
            // Integer division splits the milliseconds into whole minutes and leftover seconds.
            // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds.
            final int minutes = task.fragment.resendTimeoutMs / 1000 / 60;
            final int seconds = task.fragment.resendTimeoutMs / 1000 - minutes * 60;
            final RegisterActivity.LoginActivity.VerifyCodeFragment fragment = task.fragment;
            final int nextType = fragment.nextType;
            final RegisterActivity.LoginActivity loginActivity = fragment.loginActivity;
            // The hint string that gets formatted depends on the next delivery type; any type
            // other than these two leaves the hint unchanged.
            if (nextType == loginActivity.typeIvr) {
                fragment.binding.callHintText.setText(LocaleHelper.formatString(2131820580, Integer.valueOf(minutes), Integer.valueOf(seconds)));
                final RegisterActivity.LoginActivity.VerifyCodeFragment current = task.fragment;
                current.binding.callHintImage.setImageDrawable(AppUtils.getDrawable(current.loginActivity.registerActivity.mainActivity, 2131231648));
            } else if (nextType == loginActivity.typeSms) {
                fragment.binding.callHintText.setText(LocaleHelper.formatString(2131820776, Integer.valueOf(minutes), Integer.valueOf(seconds)));
                final RegisterActivity.LoginActivity.VerifyCodeFragment current = task.fragment;
                current.binding.callHintImage.setImageDrawable(AppUtils.getDrawable(current.loginActivity.registerActivity.mainActivity, 2131231648));
            }
        } else {
            // Loading ends and the running timer is cancelled first. The new countdown and resend
            // happen only on the SMS-to-call path; otherwise the screen stays stopped.
            task.fragment.setLoading(false);
            task.fragment.cancelResendTimer();
            final RegisterActivity.LoginActivity.VerifyCodeFragment fragment = task.fragment;
            final int type = fragment.type;
            final RegisterActivity.LoginActivity loginActivity = fragment.loginActivity;
            if (type == loginActivity.typeSms && fragment.nextType == loginActivity.typeIvr) {
                fragment.binding.callHintText.setText(LocaleHelper.formatString(2131820581, LocaleHelper.getString(2131820895)));
                final RegisterActivity.LoginActivity.VerifyCodeFragment current = task.fragment;
                current.binding.callHintImage.setImageDrawable(AppUtils.getDrawable(current.loginActivity.registerActivity.mainActivity, 2131231357));
                task.fragment.startCountdown();
                task.fragment.resendCode();
            }
        }
    }
}
