package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;

public final class DelayedClickListener implements View.OnClickListener {
    public final Runnable action;

    public DelayedClickListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onClick(View view) {
        int i = EmojiTextView.DEFAULT;
        Runnable runnable = this.action;
        // A null action makes the click a no-op.
        if (runnable != null) {
            int mode = AppUtils.mode;
            // Re-post the action so that it runs once, 400 ms after the latest click
            SmsApp.mainHandler.removeCallbacks(runnable);
            // Cancelling works only if runOnUIThread posts to SmsApp.mainHandler; otherwise earlier
            // clicks still run.
            AppUtils.runOnUIThread(runnable, 400L);
        }
    }
}
