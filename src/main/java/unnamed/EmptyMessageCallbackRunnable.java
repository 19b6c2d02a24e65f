/*
 * Completes the callback with a newly constructed MessageModel, so the receiver gets default field
 * values rather than null.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class EmptyMessageCallbackRunnable implements Runnable {
    public final MessageController.MessageCallback callback;

    @Override
    public final void run() {
        callback.onComplete(new MessageModel());
    }

    public EmptyMessageCallbackRunnable(MessageController.MessageCallback callback) {
        this.callback = callback;
    }

}
