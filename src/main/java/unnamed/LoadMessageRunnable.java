/*
 * Looks up one message through the controller and hands it to the callback on the UI thread. A
 * model without a positive serverId is fetched from the server instead, and ServerMessageCallback
 * receives that result along with the same chatId and callback.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class LoadMessageRunnable implements Runnable
{
    public final MessageController owner;

    public final long chatId;

    public final long messageId;

    public final boolean loadRemote;

    public final MessageController.MessageCallback callback;

    public LoadMessageRunnable(MessageController owner, long chatId,
                               long messageId, boolean loadRemote, MessageController.MessageCallback callback) {
        this.owner = owner;
        this.chatId = chatId;
        this.messageId = messageId;
        this.loadRemote = loadRemote;
        this.callback = callback;
    }

    @Override
    public final void run() {

        MessageController mc = owner;
        // findMessageInList must return a model, since it is dereferenced without a null check.
        MessageModel model = mc.findMessageInList(chatId, messageId, 0L, true,
                true, loadRemote);

        // A serverId of zero or below triggers the server fetch.
        if (model.serverId <= 0L) {
            try {
                MessageController.LoadAction action = MessageController.LoadAction.SingleMessage;
                mc.loadMessagesFromServer(chatId, messageId, new ServerMessageCallback(mc, chatId, callback));
            } catch (Exception ex) {
                ex.getMessage();
                ex.printStackTrace();
                ex.toString();
            }
        } else {
            MessageController.MessageCallback callback = this.callback;
            if (model.serverId > 0) {
                // With a null callback the found model is dropped.
                if (callback != null)

                    AppUtils.runOnUIThread(() -> callback.onSuccess(model), 0L);
            } else if (callback != null) {
                AppUtils.runOnUIThread(new EmptyMessageCallbackRunnable(callback), 0L);
            }
        }
    }
}
