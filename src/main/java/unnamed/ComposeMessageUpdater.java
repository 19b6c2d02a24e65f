/*
 * Shows or hides the compose fragment's indicator view according to one message; a match shows it
 * and sets indicatorShown. Otherwise the indicator is hidden at once, and if it had been shown, a
 * DelayedHideTask is posted on the fragment's handler 3000 ms later.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public final class ComposeMessageUpdater implements Runnable {
    public final ComposeFragment.MessageObserver holder;
    public final MessageModel message;

    public ComposeMessageUpdater(ComposeFragment.MessageObserver observer, MessageModel messageModel) {
        this.holder = observer;
        this.message = messageModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ComposeFragment.MessageObserver holder = this.holder;
        MessageModel message = this.message;
        // message types 1 and 11 with a non-empty path keep the indicator visible
        if (message.id != -2L && !TextUtils.isEmpty(message.uri)) {
            // A message id of -2 never shows the indicator, even when its uri and type would
            // match.
            byte type = message.type;
            if (type == 1 || type == 11) {
                holder.this$0.binding.indicatorView.setVisibility(View.VISIBLE);
                holder.this$0.indicatorShown = true;
                return;
            }
        }
        holder.this$0.binding.indicatorView.setVisibility(View.GONE);
        ComposeFragment fragment = holder.this$0;
        if (fragment.indicatorShown) {
            DelayedHideTask task = new DelayedHideTask(holder);
            // The posted task is kept in hideIndicatorRunnable, so the fragment holds a reference
            // to the pending delayed hide.
            fragment.hideIndicatorRunnable = task;
            fragment.handler.postDelayed(task, 3000L);
        }
    }
}
