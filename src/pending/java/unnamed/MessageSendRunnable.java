package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Sends the given message through the session, or processes the queue when no message is given.
 */
public final class MessageSendRunnable implements Runnable {
    public final AppSession sender;
    public final MessageModel message;

    @Override // java.lang.Runnable
    public final void run() {
        // A null message means nothing specific is sent; only the queue is processed.
        if (this.message != null) {
            this.sender.send(this.message, this.sender.sendCallback);
        } else {
            this.sender.processQueue();
        }
    }

    public MessageSendRunnable(AppSession appSession, MessageModel messageModel) {
        this.sender = appSession;
        this.message = messageModel;
    }
}
