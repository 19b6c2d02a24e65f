/*
 * Holds a message with its message id, chat id and time, so that saving it to the account's chat
 * database can wait until run is called.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageSaveRunnable implements Runnable {
    public final MessageController fragment;
    public final long messageId;
    public final long chatId;
    public final long time;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageController fragment = this.fragment;
        long messageId = this.messageId;
        long chatId = this.chatId;
        long time = this.time;
        MessageModel message = this.message;
        // The database is looked up by the controller's account id when run executes, and the
        // message's own state is passed as a separate argument alongside the message.
        ChatDatabase.getInstance(fragment.accountId).saveMessage(messageId,
                chatId,time,message.state ,message);
    }

    public MessageSaveRunnable(MessageController fragment, long messageId, long chatId, long time, MessageModel message) {
        this.fragment = fragment;
        this.messageId = messageId;
        this.chatId = chatId;
        this.time = time;
        this.message = message;
    }
}
