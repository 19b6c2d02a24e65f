/*
 * Writes a sent message's id, date, server id and state to the chat database of the send
 * runnable's outer controller account, with null as the final argument.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class SendMessageTask implements Runnable {
    public final MessageController.SendRunnable callback;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageController.SendRunnable sendRunnable = this.callback;
        MessageModel messageModel = this.message;
        ChatDatabase.getInstance(sendRunnable.this$0.accountId).updateMessageStatus(messageModel.id, messageModel.date, messageModel.serverId, messageModel.state, null);
    }

    public SendMessageTask(MessageController.SendRunnable callback_, MessageModel messageModel) {
        super();
        this.callback = callback_;
        this.message = messageModel;
    }
}
