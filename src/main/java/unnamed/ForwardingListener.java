/*
 * Progress listener that relays each update to the controller's current listener, which is read at
 * call time, so it is skipped when that listener is null.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class ForwardingListener implements MessageProgressListener {

    public final MessageController owner;

    @Override
    public final void onProgress(MessageUpdateType progress, int total, int active, boolean message) {
        MessageProgressListener listener = this.owner.listener;
        if(listener != null) {
            // The last argument is always sent as true, whatever the caller passed.
            listener.onProgress(progress, total, active, true);
        }
    }

    public ForwardingListener(MessageController controller) {
        super();
        this.owner = controller;
    }

    @Override
    public void onProgressWithMessage(MessageUpdateType progress, int total, int active, boolean message, MessageModel messageModel) {
        // The message model is dropped, and only the progress values go on through onProgress.
        onProgress(progress, total, active, message);
    }
}
