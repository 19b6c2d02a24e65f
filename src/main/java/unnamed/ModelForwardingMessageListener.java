package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Forwards send and update events to an optional callback. With a null callback, every event is
 * dropped.
 */
public class ModelForwardingMessageListener implements MessageController.MessageListener {
    public final MessageController.MessageListener listener;
    public final MessageModel model;

    public ModelForwardingMessageListener(MessageController messageManager, MessageController.MessageListener messageCallback, MessageModel messageModel) {
        this.listener = messageCallback;
        this.model = messageModel;
    }

    @Override
    public void onSuccess(MessageModel messageModel, boolean z) {
        // Passes the stored model, not the one received, so the caller gets back the object it
        // registered.
        MessageController.MessageListener messageCallback = this.listener;
        if (messageCallback != null) {
            messageCallback.onSuccess(this.model, z);
        }
    }

    @Override
    public void onFailure(MessageModel messageModel, boolean z) {
        int id = messageModel.downloadId;
        // Unlike onSuccess, this forwards the model it receives.
        MessageController.MessageListener messageCallback = this.listener;
        if (messageCallback != null) {
            messageCallback.onFailure(messageModel, z);
        }
    }

    @Override
    public void onFailure(MqttActionToken apiCall, Throwable th) {
    }

    @Override
    public void onSuccess(MqttActionToken apiCall) {
    }
}
