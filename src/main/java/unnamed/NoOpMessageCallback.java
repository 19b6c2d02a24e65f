/*
 * Implements every message listener callback as an empty method, so the outcomes of message and
 * MQTT actions are ignored. The controller passed to the constructor is not kept.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class NoOpMessageCallback implements MessageController.MessageListener {
    public NoOpMessageCallback(final MessageController dispatcher) {
    }

    @Override
    public void onFailure(final MqttActionToken request2, final Throwable t) {
    }

    @Override
    public void onSuccess(final MessageModel messageModel, final boolean b) {
    }

    @Override
    public void onFailure(final MessageModel messageModel, final boolean b) {
    }

    @Override
    public void onSuccess(final MqttActionToken request2) {
    }
}
