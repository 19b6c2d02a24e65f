/*
 * Message listener that relays only onSuccess with a MessageModel to a wrapped listener, when one
 * is set; the other three callbacks do nothing, and the MessageController argument is not kept.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class ForwardingMessageListener implements MessageController.MessageListener {
    @Override
    public void onFailure(MessageModel message, boolean status) {

    }

    @Override
    public void onSuccess(MessageModel message, boolean status) {
        if(listener!=null){
            listener.onSuccess(message,status);
        }
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable throwable) {

    }

    @Override
    public void onSuccess(MqttActionToken request) {

    }

    public final MessageController.MessageListener listener;

    public ForwardingMessageListener(MessageController messageController, MessageController.MessageListener listener) {
        this.listener=listener;
    }
}
