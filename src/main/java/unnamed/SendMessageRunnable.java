/*
 * Captures a chatroom id, a message and five flags so that a call to
 * ChatroomManager.applyIncomingMessage can be posted and run later. run passes them in that order
 * and adds null as the last argument.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class SendMessageRunnable implements Runnable {
    public final ChatroomManager chatController;
    public final long chatroomId;
    public final MessageModel messageModel;
    public final boolean markAsRead;
    public final boolean updateUnreadCount;
    public final boolean fromServer;
    public final boolean updateLastPacket;
    public final boolean sendDelivery;


    @Override
    public void run() {
        this.chatController.applyIncomingMessage(this.chatroomId, this.messageModel, this.markAsRead, this.updateUnreadCount, this.fromServer, this.updateLastPacket, this.sendDelivery, null);
    }

    /**
     * The parameter order must match the call in run. Swapping two of the booleans here would
     * compile but hand applyIncomingMessage the wrong flag.
     */
    public SendMessageRunnable(ChatroomManager chatController,
                               long chatroomId, MessageModel message,
                               boolean markAsRead, boolean updateUnreadCount,
                               boolean fromServer, boolean updateLastPacket,
                               boolean sendDelivery) {
        this.chatController = chatController;
        this.chatroomId = chatroomId;
        this.messageModel = message;
        this.markAsRead = markAsRead;
        this.updateUnreadCount = updateUnreadCount;
        this.fromServer = fromServer;
        this.updateLastPacket = updateLastPacket;
        this.sendDelivery = sendDelivery;
    }
}
