/*
 * Decorator around another MessageActionListener. Updates go to MessageUpdateHelper together with
 * this wrapper, and deletions go straight to the wrapped listener. Resends are posted to the
 * message thread as a ListenerNotifyTask carrying the wrapper, the message and the wrapped
 * listener.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageListenerWrapper implements MessageActionListener {
    public final MessageController messageSender;
    public final MessageActionListener nextListener;

    public MessageListenerWrapper(MessageController messageController,
                           MessageActionListener originalListener) {
        this.messageSender = messageController;
        this.nextListener = originalListener;
    }

    @Override
    public void onMessageUpdated(MessageModel updatedMessage, boolean syncSuccess) {
        MessageUpdateHelper.update(this, updatedMessage, syncSuccess);
    }

    @Override
    public void onMessageDeleted(MessageModel messageModel) {
        // With no wrapped listener, a deletion is simply dropped.
        if (nextListener != null) {
            nextListener.onMessageDeleted(messageModel);
        }
    }

    @Override
    public void onMessageResend(MessageModel retryMessage) {
        AppExecutors.messageThread.postDelayed(new ListenerNotifyTask(this, retryMessage, nextListener), 0L);
    }

}
