package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Marks messages read in the chat database for this chat, up to the message's server id, under the
 * controller's account.
 */
public final class MessageMarkReadTask implements Runnable {
    public MessageMarkReadTask(MessageController owner, long chatId, MessageModel message) {
        this.owner = owner;
        this.chatId = chatId;
        this.message = message;
    }

    public final MessageController owner;
    public final long chatId;
    public final MessageModel message;

    @Override
    public final void run() {
        ChatDatabase.getInstance(owner.accountId).markMessagesRead(chatId, message.serverId);
    }
}
