/*
 * Reacts to an MQTT action for one chatroom only on failure, posting a ChatroomFailureAction for
 * it through AppUtils.runOnUi with zero delay. Start, stop and success are ignored.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomCallback extends SingletonSuccessCallback {

    public final ChatroomModel model;

    public ChatroomCallback(ChatroomModel chatroom) {
        this.model = chatroom;
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        ChatroomModel chatroom = this.model;
        AppUtils.runOnUi(new ChatroomFailureAction(chatroom), 0L);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }
}
