/*
 * Message listener whose callbacks, for messages and for MQTT action tokens, success and failure
 * alike, all do nothing; the constructor argument is not kept.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class EmptyMessageListener implements MessageController.MessageListener {
    public EmptyMessageListener(ChatCommandSender chatCommandSender) {
    }

    @Override
    public void onSuccess(MessageModel msg, boolean last) {
    }

    @Override
    public void onFailure(MessageModel msg, boolean last) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable e) {
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }
}
