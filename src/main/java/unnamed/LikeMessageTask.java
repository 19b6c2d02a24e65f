/*
 * Runnable that toggles a like on a message through the account's command sender, first looking up
 * the chatroom by the message's recipient. A like value of 0 sends a like; any other value sends
 * an unlike.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Sends a like, or takes it back when the message is already liked.
 */
public final class LikeMessageTask implements Runnable {
    public final MessageController controller;
    public final MessageModel message;

    public LikeMessageTask(MessageController controller, MessageModel message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        ChatroomModel chatroom = ChatroomManager.getInstance(controller.accountId).getChatroom(message.to);
        try {
            if (message.like == 0) {
                ChatCommandSender.getInstance(controller.accountId).likeMessage(String.valueOf(message.serverId), chatroom);
            } else {
                ChatCommandSender.getInstance(controller.accountId).unlikeMessage(String.valueOf(message.serverId), chatroom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
