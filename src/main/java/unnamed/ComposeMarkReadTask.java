package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Marks visible messages read only when the view exists, the current chatroom is not loading and
 * its unread count is zero or less.
 */
public final class ComposeMarkReadTask implements Runnable {

    public final ComposeFragment fragment;

    public ComposeMarkReadTask(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ComposeFragment fragment = this.fragment;
        if (fragment.getView() != null &&
            !ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.loading &&
            ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.unreadCount <= 0) {
            SubscriptionManager.getInstance(BaseFragment.accountId).markReadOnScroll(
                fragment.chatView.recyclerView, fragment.layoutManager, null);
        }
    }
}
