/*
 * Wraps a send listener for one chat. On success it forwards to the wrapped listener when one
 * exists; otherwise it posts a ChatroomMessageEvent for the account, but only if that chat is the
 * one currently open. Failure calls and the token-based success are ignored.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

public class MessageSendListener implements MessageController.MessageListener {
    public final MessageController owner;
    public final MessageController.MessageListener listener;
    public final long chatId;

    public MessageSendListener(MessageController owner, MessageController.MessageListener listener, long chatId) {
        this.owner = owner;
        this.listener = listener;
        this.chatId = chatId;
    }

    @Override
    public void onSuccess(MessageModel message, boolean shouldSend) {
        // A given listener takes over delivery, so the message never goes out both ways.
        if (listener != null)
            listener.onSuccess(message, shouldSend);
        else if (ChatroomManager.getInstance(owner.accountId).currentChatroomId == chatId) {
            SmsApp.postEventIfActive(owner.accountId, new ChatroomMessageEvent(message));
        }
    }

    @Override
    public void onFailure(MessageModel messageModel, boolean shouldSend) {

    }

    @Override
    public void onFailure(MqttActionToken request, Throwable throwable) {

    }

    @Override
    public void onSuccess(MqttActionToken request) {

    }
}
