/*
 * Passes the result of a server message lookup to a MessageCallback on the UI thread. On success
 * it passes the first listed message, or runs EmptyMessageCallbackRunnable when nothing usable
 * came back. On failure it passes the ApiResult. When the callback is null, both paths do nothing.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

/**
 * Hands the first message the server returned to the caller's callback on the UI thread.
 */
public class ServerMessageCallback implements MessagesCallback {
    public final MessageController controller;
    public final long chatId;
    public final MessageController.MessageCallback callback;

    public ServerMessageCallback(MessageController controller, long chatId, MessageController.MessageCallback callback) {
        this.controller = controller;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<MessageModel> list) {
        if (callback == null) {
            return;
        }
        // A null list, an empty list and a null first entry all count as no message.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            AppUtils.runOnUIThread(new EmptyMessageCallbackRunnable(callback), 0L);
            return;
        }
        MessageModel message = list.get(0);
        // Only the first message is passed on, and any further entries are ignored.
        AppUtils.runOnUIThread(() -> callback.onSuccess(message), 0L);
    }

    @Override
    public void onFailure(ApiResult result) {
        if (callback != null) {
            AppUtils.runOnUIThread(() -> callback.onError(result), 0L);
        }
    }
}
