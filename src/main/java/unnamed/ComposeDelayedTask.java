package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The attach menu's pay item: once the menu has closed, opens the send-money page for the chat's
 * user (the same page as the pay-request item) if the chat is still showing.
 */
public final class ComposeDelayedTask implements Runnable {
    public final ComposeFragment.ComposeAttachDelegate delegate;

    public ComposeDelayedTask(ComposeFragment.ComposeAttachDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if (delegate.composeFragment.isVisible())
            AppUtils.openUrl(ApiConfig.baseUrl + "/send-money/id@" + ChatroomManager.getInstance(BaseFragment.accountId).currentUserId);
    }
}
