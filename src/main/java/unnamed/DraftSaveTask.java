/*
 * Looks up a chatroom by id when run, then saves that chatroom's draft to the database of the
 * host's account. If the chatroom is not found, nothing is saved.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import org.json.JSONObject;

/**
 * Stores the draft that SetDraftRunnable set on a chat in the account's database.
 */
public final class DraftSaveTask implements Runnable {
    public final ChatroomManager host;
    public final long chatroomId;
    public final JSONObject draft;

    public DraftSaveTask(ChatroomManager host, long chatroomId, JSONObject draft) {
        this.host = host;
        this.chatroomId = chatroomId;
        this.draft = draft;
    }

    @Override
    public void run() {
        ChatroomModel chatroom = host.getChatroom(chatroomId);
        if (chatroom != null) {
            // The draft is read from the chatroom when the task runs, not when the task is built,
            // so the latest draft is what gets stored.
            ChatDatabase.getInstance(host.accountId).saveDraft(chatroomId, chatroom.draft);
        }
    }
}
