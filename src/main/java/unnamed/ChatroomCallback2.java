/*
 * Chatroom action callback. On start, it posts a ChatroomHolder event for its chatroom, under the
 * adapter's account id, through SmsApp.postEventIfActive. Success only defers to the superclass,
 * and stop and failure are ignored.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomCallback2 extends SingletonSuccessCallback {
    public final ConversationAdapter parent;
    public final ChatroomModel chatroom;

    public ChatroomCallback2(ConversationAdapter conversationAdapter, ChatroomModel chatroomModel) {
        this.parent = conversationAdapter;
        this.chatroom = chatroomModel;
    }

    @Override
    public void onStart() {
        SmsApp.postEventIfActive(this.parent.accountId, new ChatroomHolder(this.chatroom));
    }

    @Override
    public void onSuccess(MqttActionToken apiCall) {
        super.onSuccess(apiCall);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFailure(MqttActionToken apiCall, Throwable error) {
    }
}
