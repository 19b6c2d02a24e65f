package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Writes the message's view count for its recipient and server id to the database.
 */
public final class MessageSyncTask implements Runnable {
    public final MessageController owner;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageController messageController = owner;
        MessageModel messageModel = message;
        ChatDatabase.getInstance(messageController.accountId).updateMessageViews(messageModel.to, messageModel.serverId, messageModel.viewCount);
    }

    public MessageSyncTask(MessageController messageController, MessageModel messageModel) {
        this.owner = messageController;
        this.message = messageModel;
    }
}
