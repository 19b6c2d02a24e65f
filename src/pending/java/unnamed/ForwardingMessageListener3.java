package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Forwards send and update events to an optional callback. With a null callback, every event is
 * dropped.
 */
public class ForwardingMessageListener3 implements MessageManager.MessageCallback {
    public final MessageManager.MessageCallback listener;
    public final MessageModel model;

    public ForwardingMessageListener3(MessageManager messageManager, MessageManager.MessageCallback messageCallback, MessageModel messageModel) {
        this.listener = messageCallback;
        this.model = messageModel;
    }

    @Override
    public void onMessageSent(MessageModel messageModel, boolean z) {
        // Passes the stored model, not the one received, so the caller gets back the object it
        // registered.
        MessageManager.MessageCallback messageCallback = this.listener;
        if (messageCallback != null) {
            messageCallback.onMessageSent(this.model, z);
        }
    }

    @Override
    public void onMessageUpdated(MessageModel messageModel, boolean z) {
        int id = messageModel.downloadId;
        // Unlike onMessageSent, this forwards the model it receives.
        MessageManager.MessageCallback messageCallback = this.listener;
        if (messageCallback != null) {
            messageCallback.onMessageUpdated(messageModel, z);
        }
    }

    @Override
    public void onFailure(Request2 apiCall, Throwable th) {
    }

    @Override
    public void onSuccess(Request2 apiCall) {
    }
}
