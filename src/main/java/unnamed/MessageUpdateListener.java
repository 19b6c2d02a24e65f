/*
 * Forwards message updates to a background queue; deletions and resends are ignored.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public class MessageUpdateListener implements MessageActionListener {

    public final MessageController controller;
    public final MessageModel messageModel;
    public final MessageController.MessageListener listener;

    public MessageUpdateListener(MessageController controller, MessageModel messageModel, MessageController.MessageListener listener) {
        this.controller = controller;
        this.messageModel = messageModel;
        this.listener = listener;
    }

    @Override
    public void onMessageUpdated(MessageModel messageModel, boolean isFileUpdated) {
        CallThread background = AppExecutors.backgroundQueue;
        // The update runs later as a MessageUpdateTask on the background queue with zero delay,
        // not on the caller's thread. It receives the freshly updated model, the model captured at
        // construction, the listener and the file flag.
        background.postDelayed(new MessageUpdateTask(this, messageModel, this.messageModel, this.listener, isFileUpdated), 0L);
    }

    @Override
    public void onMessageDeleted(MessageModel messageModel) {

    }

    @Override
    public void onMessageResend(MessageModel messageModel) {

    }
}
