/*
 * Drives key repeat for an EmojiView. While the view says the key is held, each run posts a
 * KeyRepeatEvent, marks the view as repeated, and schedules a new run with a shorter delay.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.emoji_library.ui.EmojiView;

public final class EmojiShowRunnable
        implements Runnable {
    public final EmojiView emojiView;
    public final int delay;

    // repeats while the key is held, shortening the delay down to 50 ms
    @Override
    public final void run() {
        EmojiView view = this.emojiView;
        int delay = this.delay;
        if(view.keyHeld) {
            EmojiView.Listener listener = view.listener;
            if(listener != null) {
                // The event is posted only when a listener is set, but the listener itself is not
                // called here.
                SmsApp.postEvent(EventChannel.MAIN, new KeyRepeatEvent());
            }
            view.keyRepeated = true;
            // Example: starting at 500, the next delays are 400, 300, 200, 100, then 50. From 100
            // the result is 0, which is raised to 50, and it stays 50 after that.
            final int nextDelay = Math.max(50, delay - 100);
            AppUtils.runOnUiThread(new EmojiShowRunnable(view, nextDelay), nextDelay);
        }
    }

    public EmojiShowRunnable(final EmojiView emojiView, final int delay) {
        this.emojiView = emojiView;
        this.delay = delay;
    }
}
