/*
 * Runnable that asks the current account's message controller to load more messages below the
 * given offset in the open chatroom, reporting back through a ComposeMessageListener that wraps
 * the holder.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class ChatHistoryTask implements Runnable {
    public final ComposeRefreshHolder listener;
    public final long offset;

    @Override
    public final void run() {
        ComposeRefreshHolder holder = this.listener;
        long offset = this.offset;
        String.valueOf(MessageController.getInstance(BaseFragment.accountId).latestMessageId);
        // Loading is skipped when the open chatroom's maxServerId already equals the latest
        // message id. Otherwise it loads going down, in offline mode when the account is not
        // connected, with callbacks posted on the main handler.
        if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.maxServerId != MessageController.getInstance(BaseFragment.accountId).latestMessageId) {
            MessageController.getInstance(BaseFragment.accountId).loadMessages(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, MessageController.LoadAction.GoDown, offset, !AppUtils.isConnected(BaseFragment.accountId), SmsApp.mainHandler, true, new ComposeMessageListener(holder));
        }
    }

    public ChatHistoryTask(ComposeRefreshHolder composeRefreshHolder, long offset) {
        this.listener = composeRefreshHolder;
        this.offset = offset;
    }
}
