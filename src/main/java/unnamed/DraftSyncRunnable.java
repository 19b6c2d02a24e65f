package unnamed;

import org.json.JSONObject;

/**
 * Stores a chat's draft, after its last message was resolved, in the account's database.
 */
public final class DraftSyncRunnable implements Runnable {
    public final DraftSendCallback callback;
    public final long chatroomId;
    public final JSONObject payload;

    public DraftSyncRunnable(DraftSendCallback callback, long chatroomId, JSONObject payload) {
        this.callback = callback;
        this.chatroomId = chatroomId;
        this.payload = payload;
    }

    @Override
    public void run() {
        ChatDatabase.getInstance(callback.chatHandler.accountId).saveDraft(chatroomId, callback.chatroom.draftMessage);
    }
}
