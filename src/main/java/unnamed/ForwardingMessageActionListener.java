package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Passes delete and resend callbacks to the delegate when there is one. Updates go through
 * MessageUpdateHelper instead. The controller argument is not stored.
 */
public class ForwardingMessageActionListener implements MessageActionListener {
    public final MessageActionListener delegate;

    public ForwardingMessageActionListener(MessageController messageController, MessageActionListener messageActionListener) {
        delegate = messageActionListener;
    }

    @Override
    public void onMessageDeleted(MessageModel message) {

        if (delegate != null) {
            delegate.onMessageDeleted(message);
        }
    }

    @Override
    public void onMessageResend(MessageModel message) {

        if (delegate != null) {
            delegate.onMessageResend(message);
        }
    }

    @Override
    public void onMessageUpdated(MessageModel message, boolean isImage) {
        MessageUpdateHelper.update(this, message, isImage);
    }
}
