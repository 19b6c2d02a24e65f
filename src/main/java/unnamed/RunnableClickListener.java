/*
 * Wraps one Runnable for view actions: each action removes it from the main handler and posts it
 * again with a 100 ms delay through AppUtils. A null Runnable makes every action do nothing.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

public final class RunnableClickListener implements EmojiAdapterHost.OnViewActionListener {

    public final Runnable runnable;
    
    @Override
    public final void onViewAction(final View view) {
        final Runnable runnable = this.runnable;
        if (runnable != null) {
            // Restart the delay so repeated actions run the task only once
            SmsApp.mainHandler.removeCallbacks(runnable);
            AppUtils.postDelayed(runnable, 100L);
        }
    }
    
    public RunnableClickListener(final Runnable runnable) {
        this.runnable = runnable;
    }
}
