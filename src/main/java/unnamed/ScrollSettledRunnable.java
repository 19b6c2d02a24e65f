package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Half a second after a scroll to the end, the chat screen's views follow where the list settled
 * (the jump-down button shows only while the last message is out of sight).
 */
public final class ScrollSettledRunnable implements Runnable {
    public final ComposeFragment.ScrollListener listener;

    public ScrollSettledRunnable(ComposeFragment.ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.this$0.updateViews();
    }
}
