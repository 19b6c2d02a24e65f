/*
 * Runnable that calls updateMessage on the ChatDatabase of the updater's controller account for
 * one message.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageUpdateRunnable implements Runnable
{
    public final MessageController.Updater owner;

    public final MessageModel message;

    public MessageUpdateRunnable(MessageController.Updater owner, MessageModel message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        MessageController.Updater updater = this.owner;
        MessageModel model = this.message;

        ChatDatabase cd = ChatDatabase.getInstance(updater.controller.accountId);

        // The message's to field serves as the chat room id and its serverId as the message id.
        long chatroomId = model.to;
        long messageId = model.serverId;

        cd.updateMessage(chatroomId, messageId);

    }
}
