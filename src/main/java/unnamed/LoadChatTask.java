/*
 * Turns a finished chat-history API result into messages for one chatroom. A non-empty body with
 * no exception is parsed by MessageController.parseMessages using the chatroom's flags and the
 * account's sync state, and the list or the failure goes to messagesCallback. A result with an
 * exception or an empty body is reported as a failure only while chatId is still the account's
 * current chatroom.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

public final class LoadChatTask implements Runnable {
    public final ErrorLoggingCallback callback;
    public final ApiResult result;
    public final ChatroomModel chatroom;
    public final MessagesCallback messagesCallback;
    public final String tag;
    public final long chatId;

    public LoadChatTask(ErrorLoggingCallback callback, ApiResult result,
                        ChatroomModel chatroom, MessagesCallback messagesCallback, String tag, long chatId) {
        this.callback = callback;
        this.result = result;
        this.chatroom = chatroom;
        this.messagesCallback = messagesCallback;
        this.tag = tag;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        ErrorLoggingCallback callback = this.callback;
        ApiResult result = this.result;
        ChatroomModel chatroom = this.chatroom;
        MessagesCallback messagesCallback = this.messagesCallback;
        long chatId = this.chatId;
        // Throws NullPointerException right away if callback is null, before the result is read.
        callback.getClass();
        if (result.exception == null && !TextUtils.isEmpty(result.message)) {
            String json = result.message;

            try {
                try {
                    MessageController controller = callback.owner;
                    // Parsing uses the chatroom's private and muted flags, whether unreadCount is
                    // above 0, its maxServerId, and the manager's lastSyncId and needsSync for the
                    // same account.
                    List messages = MessageController.parseMessages(controller, json, chatroom.isPrivate,
                            chatroom.isMuted, chatroom.unreadCount > 0,
                            ChatroomManager.getInstance(controller.accountId).lastSyncId, chatroom.maxServerId,
                            ChatroomManager.getInstance(callback.owner.accountId).needsSync);
                    // A null list counts as a failure; both outcomes return, so the current-chat
                    // check below never runs for a parsed body, and messagesCallback is not
                    // null-checked here.
                    if (messages != null) {
                        messagesCallback.onSuccess(messages);
                    } else {
                        messagesCallback.onFailure(result);
                    }
                    return;
                } catch (Exception e) {
                    e.toString();
                    e.getMessage();
                    e.printStackTrace();
                    messagesCallback.onFailure(result);
                    return;
                }
            } finally {
                ;
            }
        }

        // Reached only for a result with an exception or an empty message; the failure is skipped
        // if another chat is now current or no callback was given.
        ChatroomManager adapter = ChatroomManager.getInstance(callback.owner.accountId);
        if (adapter.currentChatroomId == chatId && messagesCallback != null) {
            messagesCallback.onFailure(result);
        }

    }
}
