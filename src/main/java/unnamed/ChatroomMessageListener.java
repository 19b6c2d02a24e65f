/*
 * Adapts MessageController.MessageListener to one chatroom. A successful message result goes to
 * the wrapped callback when one was given; otherwise it becomes a ChatroomMessageEvent that is
 * posted for the controller's account only while that chatroom is the one currently open. Both
 * failure callbacks and the token-based success callback do nothing.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public class ChatroomMessageListener
implements MessageController.MessageListener {
    public final MessageController.MessageListener callback;
    public final ChatroomModel chatroom;
    public final MessageController messageStore;

    public ChatroomMessageListener(MessageController messageController, MessageController.MessageListener messageListener, ChatroomModel chatroomModel) {
        this.messageStore = messageController;
        this.callback = messageListener;
        this.chatroom = chatroomModel;
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable throwable) {
    }

    @Override
    public void onSuccess(MessageModel messageModel, boolean flag) {
        MessageController.MessageListener messageListener = this.callback;
        // A non-null callback takes over completely: the return skips the event path, so the event
        // is not posted as well.
        if (messageListener != null) {
            messageListener.onSuccess(messageModel, flag);
            return;
        }
        // Only post the event while this chatroom is the one currently open
        if (ChatroomManager.getInstance(this.messageStore.accountId).currentChatroomId == this.chatroom.id) {
            SmsApp.postEventIfActive(this.messageStore.accountId, new ChatroomMessageEvent(messageModel));
        }
    }

    @Override
    public void onFailure(MessageModel messageModel, boolean flag) {
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }
}
