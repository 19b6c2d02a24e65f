/*
 * Keeps the chatroom, listener, message text and message id from the original request so the
 * response can be processed away from the calling thread.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Network callback for loading chat messages.
 *
 * Success: hands the response to LoadChatTask on the messages queue.
 * Error: logs the exception and hands the failure to the listener.
 */
public class ErrorLoggingCallback implements ApiClient.ResponseCallback {
    public final MessageController owner;
    public final ChatroomModel chatroom;
    public final MessagesCallback listener;
    public final String message;
    public final long messageId;

    public ErrorLoggingCallback(MessageController controller, ChatroomModel chatroom,
                                MessagesCallback listener, String message, long messageId) {
        this.owner = controller;
        this.chatroom = chatroom;
        this.listener = listener;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onFailure(ApiResult result) {
        // Only the exception is logged; the listener receives the full result unchanged.
        AppUtils.log(StringHelpers.newBuilderString("(1)error=").append(result.exception).toString());
        listener.onFailure(result);
    }

    @Override
    public void onSuccess(ApiResult result) {
        CallThread executor = AppExecutors.messagesQueue;
        ChatroomModel chatroom = this.chatroom;
        MessagesCallback listener = this.listener;
        String message = this.message;
        long messageId = this.messageId;
        // The task is posted with zero delay, so this method returns before the result is handled;
        // the listener and request fields are passed on to LoadChatTask.
        executor.postDelayed(new LoadChatTask(this, result, chatroom, listener, message, messageId), 0L);
    }
}
