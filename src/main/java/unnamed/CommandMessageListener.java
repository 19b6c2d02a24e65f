/*
 * Pass-through MessageListener: each of its four callbacks, the message-level and the MQTT-request
 * success and failure, calls the same method on the wrapped listener with the same arguments.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Passes the outcome of a chat command message sent for an account on to the caller's listener.
 */
public final class CommandMessageListener implements MessageController.MessageListener {
    public final ChatCommandSender sender;
    public final MessageController.MessageListener listener;

    public CommandMessageListener(ChatCommandSender sender, MessageController.MessageListener listener) {
        this.sender = sender;
        this.listener = listener;
    }

    /**
     * Nothing is filtered or changed, so the caller sees exactly what is reported here.
     */
    @Override
    public void onFailure(MessageModel message, boolean response) {
        listener.onFailure(message, response);
    }

    @Override
    public void onSuccess(MessageModel message, boolean addToList) {
        listener.onSuccess(message, addToList);
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        listener.onFailure(request, error);
    }

    @Override
    public void onSuccess(MqttActionToken request) {
        listener.onSuccess(request);
    }
}
