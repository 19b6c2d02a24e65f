/*
 * A Runnable that, when run, passes a message id, its model and a notify flag to the chatroom
 * manager's asynchronous update, with false for the two remaining flags.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageResendTask implements Runnable {

    public final unnamed.ChatroomManager chat;

    public final long messageId;

    public final MessageModel message;

    public final boolean notify;

    @Override
    public final void run() {
        chat.updateChatroomAsync(messageId, message, notify, false, false);
    }

    public MessageResendTask(unnamed.ChatroomManager chatroomManager, long messageId, MessageModel messageModel, boolean notify) {
        this.chat = chatroomManager;
        this.messageId = messageId;
        this.message = messageModel;
        this.notify = notify;
    }
}
