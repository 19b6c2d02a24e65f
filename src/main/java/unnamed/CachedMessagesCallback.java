/*
 * Sits between a message request and its callback and keeps the fragment's per-key message lists
 * filled. Each batch that arrives is merged into messagesByType under the key before being passed
 * on. On failure the callback first gets the error; then, if nothing is held for the key yet, it
 * gets messages loaded from the local database as if the request had succeeded.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

public class CachedMessagesCallback implements MessagesCallback {
    public final ChatMediaFragment.MessageCache owner;
    public final String key;
    public final MessagesCallback callback;

    public CachedMessagesCallback(ChatMediaFragment.MessageCache owner, String key, MessagesCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiResult result) {
        // With no callback to tell, a failure also skips the database fallback.
        if(this.callback != null) {
            this.callback.onFailure(result);
            if(!owner.chatFragment.messagesByType.containsKey(this.key)) {
                ChatDatabase db = ChatDatabase.getInstance(BaseFragment.accountId);
                List<MessageModel> messages = db.loadMessages(this.owner.chatFragment.chatRoomId, this.key);
                this.onSuccess(messages);
            }
        }
    }

    @Override
    public void onSuccess(List<MessageModel> messages) {
        if(this.owner.chatFragment.messagesByType.containsKey(this.key)) {
            List<MessageModel> current = this.owner.chatFragment.messagesByType.get(this.key);
            // A key mapped to null gets nothing added, but the callback is still told.
            if(current != null ) {
                current.addAll(messages);
            }
        } else {
            this.owner.chatFragment.messagesByType.put(this.key, messages);
        }

        if(this.callback != null) {
            this.callback.onSuccess(messages);
        }

    }
}
