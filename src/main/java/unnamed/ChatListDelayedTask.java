/*
 * Shared stateless task that, each time it runs, asks SmsApp to post a CategoryScrollEvent for the
 * account in BaseFragment.accountId.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class ChatListDelayedTask implements Runnable {
    public static final ChatListDelayedTask INSTANCE = new ChatListDelayedTask();

    @Override
    public void run() {
        SmsApp.postEventIfActive(BaseFragment.accountId, new CategoryScrollEvent());
    }
}
