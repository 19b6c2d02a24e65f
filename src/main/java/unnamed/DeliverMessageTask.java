/*
 * Holds the arguments of one message update so it can run later as a Runnable, then passes them
 * unchanged to updateMessage on the ChatDatabase for the controller's account.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class DeliverMessageTask implements Runnable {
    public final MessageController controller;
    public final long chatId;
    public final long serverId;
    public final long localId;
    public final int state;
    public final MessageModel message;

    public DeliverMessageTask(MessageController controller, long chatId, long serverId, long localId, int state, MessageModel message) {
        this.controller = controller;
        this.chatId = chatId;
        this.serverId = serverId;
        this.localId = localId;
        this.state = state;
        this.message = message;
    }

    @Override
    public final void run() {
        MessageController controller = this.controller;
        long chatId = this.chatId;
        long serverId = this.serverId;
        long localId = this.localId;
        int state = this.state;
        MessageModel message = this.message;
        // The database instance is picked by controller.accountId, so the update lands in the
        // account this controller serves.
        ChatDatabase.getInstance(controller.accountId).updateMessage(chatId, serverId, localId, state, message);
    }
}
