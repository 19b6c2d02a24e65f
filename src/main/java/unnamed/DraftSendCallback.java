/*
 * Finishes a draft send for one chatroom: on completion it swaps in an empty draft, refreshes the
 * room through the chatroom manager, then queues a DraftSyncRunnable with the chat id and payload
 * on the storage queue. Success and error calls do nothing.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public class DraftSendCallback implements MessageController.MessageCallback {
    public final ChatroomManager chatHandler;
    public final ChatroomModel chatroom;
    public final long chatId;
    public final JSONObject payload;

    public DraftSendCallback(ChatroomManager chatHandler, ChatroomModel chatroom, long chatId, JSONObject payload) {
        this.chatHandler = chatHandler;
        this.chatroom = chatroom;
        this.chatId = chatId;
        this.payload = payload;
    }

    @Override
    public void onSuccess(MessageModel message) {

    }

    @Override
    public void onComplete(MessageModel message) {
        chatroom.draftMessage = new DraftMessage();
        chatHandler.refreshChatroom(chatId, true, true, false);
        AppExecutors.storageQueue.postDelayed(new DraftSyncRunnable(this, chatId, payload), 0);
    }

    @Override
    public void onError(ApiResult error) {
    }
}
