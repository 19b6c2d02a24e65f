/*
 * Reports one inserted message to the controller's progress listener, passing INSERT, a count of
 * 1, the last index of the controller's message list and the message. Does nothing when insertNew
 * is false or no listener is set.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Notifies the listener that a message has been inserted.
 */
public final class NotifyInsertRunnable implements Runnable {
    public final MessageController owner;
    public final boolean insertNew;
    public final MessageModel message;

    public NotifyInsertRunnable(MessageController owner, boolean insertNew, MessageModel message) {
        this.owner = owner;
        this.insertNew = insertNew;
        this.message = message;
    }

    @Override
    public final void run() {
        MessageController owner = this.owner;
        boolean insertNew = this.insertNew;
        MessageModel message = this.message;
        if (insertNew) {
            MessageProgressListener listener = owner.listener;
            if (listener != null) {
                // The index is size minus 1, so with an empty message list -1 is reported.
                listener.onProgressWithMessage(
                        MessageUpdateType.INSERT, 1, owner.messages.size() - 1, false, message);
            }
        }
    }
}
