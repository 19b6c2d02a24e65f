/*
 * Runs deferred scroll work for a compose screen's scroll listener, and does nothing once the
 * fragment's view is gone. When the flag is set, it records the last message index, posts any
 * pending chat id, and jumps the list to the last message. In every case where the view exists, it
 * then schedules a settle callback 500 ms later and scrolls the fragment to its end edge.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public final class ComposeScrollRunnable implements Runnable {
    public final ComposeFragment.ScrollListener listener;
    public final boolean value;

    @Override
    public void run() {
        ComposeFragment.ScrollListener listener = this.listener;
        boolean value = this.value;
        if (listener.this$0.getView() != null) {
            if (value) {
                // Last index is count minus one: with 5 messages it is 4, and with none it is -1.
                listener.this$0.scrollHelper.setLastPosition(MessageController.getInstance(BaseFragment.accountId).getMessageCount() - 1);
                // -1 means no pending id. The event is posted only if the id differs from the
                // open chat's id, then it is cleared so it fires once.
                if (MessageController.getInstance(BaseFragment.accountId).pendingId != -1
                        && MessageController.getInstance(BaseFragment.accountId).pendingId != ChatroomManager.getInstance(BaseFragment.accountId).getCurrentChatroomId()) {
                    int accountId = BaseFragment.accountId;
                    SmsApp.postEventIfActive(accountId, new PendingIdEvent(MessageController.getInstance(accountId).pendingId));
                    MessageController.getInstance(BaseFragment.accountId).pendingId = -1;
                }
                listener.this$0.binding.tertiaryList.scrollToPosition(MessageController.getInstance(BaseFragment.accountId).messages.size() - 1);
            }
            // Scheduled whether or not the flag was set, so the settle callback follows every run
            // that still has a view.
            AppUtils.postDelayed(new ScrollSettledRunnable(listener), 500L);
            ComposeFragment fragment = listener.this$0;
            ScrollPosition edge = ScrollPosition.END;
            fragment.scrollToEdge(edge);
        }
    }

    public ComposeScrollRunnable(ComposeFragment.ScrollListener scroll, boolean value) {
        this.listener = scroll;
        this.value = value;
    }
}
