/*
 * Marks replies to a deleted message. Under the lock on chatAdapter.messages it walks the list
 * from last to first. It changes each reply that points at the deleted message's serverId to type
 * "deleted" and posts a ReplyRefreshEvent carrying the replying message's serverId.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

public final class DeleteMessageRunnable implements Runnable {
    public final MessageController chatAdapter;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageController chatAdapter = this.chatAdapter;
        MessageModel message = this.message;

        synchronized (chatAdapter.messages) {
            int i = chatAdapter.messages.size();
            // Pre-decrement starts at size minus one, so an empty list runs no iterations.
            while (--i >= 0) {
                if (chatAdapter.getMessageAt(i).replyModel != null
                        && chatAdapter.getMessageAt(i).replyModel.serverId == message.serverId) {
                    chatAdapter.getMessageAt(i).replyModel.updateMsgType("deleted");
                    SmsApp.postEventIfActive(
                            chatAdapter.accountId,
                            new ReplyRefreshEvent(chatAdapter.getMessageAt(i).serverId)
                    );
                }
            }
        }
    }

    public DeleteMessageRunnable(MessageController chatAdapter, MessageModel message) {
        this.chatAdapter = chatAdapter;
        this.message = message;
    }

}
