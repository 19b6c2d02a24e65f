package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Runs a while after the chat screen hid its indicator: from then on the indicator counts as not
 * shown.
 */
public final class DelayedHideTask implements Runnable {
    public final ComposeFragment.MessageObserver holder;

    public DelayedHideTask(ComposeFragment.MessageObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ComposeFragment fragment = holder.this$0;
        fragment.indicatorShown = false;
        if (fragment.hideIndicatorRunnable == this) {
            fragment.hideIndicatorRunnable = null;
        }
    }
}
