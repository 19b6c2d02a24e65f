/*
 * Runs once per answer: parses result.message into messages for the callback's owner, using the
 * chatroom manager's lastSyncId and needsSync, then appends them to the given list and reports
 * them, or reports the result as a failure.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a messages answer on the messages queue: the messages join the list the request was made
 * for and go to the listener, or the listener hears of the failure.
 */
public final class MessageResponseTask implements Runnable {
    public final ContactsRequestCallback callback;
    public final ApiResult result;
    public final ArrayList contacts;
    public final long timestamp;
    public final MessagesCallback listener;

    public MessageResponseTask(ContactsRequestCallback callback, ApiResult result, ArrayList contacts, long timestamp, MessagesCallback listener) {
        this.callback = callback;
        this.result = result;
        this.contacts = contacts;
        this.timestamp = timestamp;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<MessageModel> messages = null;
        // An exception on the result, an empty body or a parse error leaves messages null, so
        // onFailure runs.
        if (result.exception == null && !TextUtils.isEmpty(result.message)) {
            try {
                ChatroomManager manager = ChatroomManager.getInstance(callback.owner.accountId);
                messages = MessageController.parseMessages(callback.owner, result.message, false, false, false,
                        manager.lastSyncId, 0L, manager.needsSync);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a listener the parsed messages are not added to the list either.
        if (listener == null) {
            return;
        }
        if (messages != null) {
            // The list grows before onSuccess, so the listener already finds the new messages
            // there.
            contacts.addAll(messages);
            listener.onSuccess(messages);
        } else {
            listener.onFailure(result);
        }
    }
}
