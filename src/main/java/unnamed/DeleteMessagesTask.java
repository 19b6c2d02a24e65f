/*
 * Clears a chatroom's history up to a server id in the account's local message table. If a
 * listener was given, it then brings the in-memory chatroom and its notifications in line. The
 * database step marks qualifying rows as deleted and removes rows in state -2. The listener step
 * expects a ChatroomManager.ClearHistoryCallback. It resets the unread and mention counts, records
 * the cleared id, rewrites the last message, clears the chatroom's notifications and schedules a
 * refresh on the background thread.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import com.pelbenix.messenger.model.MessageModel;

public class DeleteMessagesTask implements Runnable {
    /**
     * Inclusive upper bound of the server ids to mark as deleted.
     */
    public final long serverId;
    public final MessageModel message;
    public final MessageController owner;
    public final DeletionListener callback;

    public DeleteMessagesTask(MessageController messageController, MessageModel messageModel, long serverId, DeletionListener deletionListener) {
        this.owner = messageController;
        this.message = messageModel;
        this.serverId = serverId;
        this.callback = deletionListener;
    }

    @Override
    public void run() {
        MessageController messageController = this.owner;
        ChatDatabase instance = ChatDatabase.getInstance(messageController.accountId);
        MessageModel messageModel = this.message;
        long j = this.serverId;
        DeletionListener deletionListener = this.callback;
        // Soft delete: rows remain in the table, but their data_type becomes 'deleted'.
        ContentValues contentValuesOf = StringHelpers.contentValuesOf("data_type", "deleted");
        SQLiteDatabase database = instance.database;
        StringBuilder stringBuilder = StringHelpers.newBuilderString("chatroom_id = ");
        stringBuilder.append(messageModel.to);
        // Example: chatroom 7 with serverId 500 gives "chatroom_id = 7 and server_id <=500 and
        // data_type != 'deleted' and state>-2".
        StringHelpers.appendStringLongString(stringBuilder, " and server_id <=", j, " and data_type != 'deleted' and ");
        stringBuilder.append("state");
        stringBuilder.append(">");
        stringBuilder.append(-2);
        // Returns the number of changed rows; rows already deleted, or at state -2 or lower, are
        // left as they are.
        int update = database.update("message", contentValuesOf, stringBuilder.toString(), null);
        database = instance.database;
        stringBuilder = StringHelpers.newBuilderString("chatroom_id = ");
        stringBuilder.append(messageModel.to);
        stringBuilder.append(" AND ");
        stringBuilder.append("state");
        stringBuilder.append("=");
        stringBuilder.append(-2);
        // Rows at exactly state -2 in this chatroom are removed outright, whatever their server
        // id.
        database.delete("message", stringBuilder.toString(), null);
        String.valueOf(update);
        if (deletionListener != null) {
            // The cast throws ClassCastException if the listener is any other DeletionListener
            // implementation.
            ChatroomManager.ClearHistoryCallback clearCallback = (ChatroomManager.ClearHistoryCallback) deletionListener;
            ChatroomModel model = clearCallback.this$0.getChatroom(clearCallback.val$a.to);
            ChatroomManager chatroomManager = clearCallback.this$0;
            // The cleared event is posted only when the cleared chatroom is the one currently
            // open.
            if (chatroomManager.currentChatroomId == clearCallback.val$a.to) {
                SmsApp.postEventIfActive(chatroomManager.accountId, new ChatClearedEvent(true));
            }
            model.setUnreadCount(clearCallback.this$0.accountId, 0);
            MentionModel mention = model.mentions;
            int accountId = clearCallback.this$0.accountId;
            mention.reset();
            // countText is rebuilt after reset so that the saved text matches the reset count.
            mention.countText = String.valueOf(mention.count);
            mention.save(accountId, mention);
            model.setLastClearedId(clearCallback.val$b);
            model.lastMessage.updateMsgType("deleted");
            // The last message is looked up again from the manager, and state -5 is applied by
            // both its server id and its local id.
            model.lastMessage.updateStateByIds(-5, clearCallback.this$0.getChatroom(clearCallback.val$a.to).lastMessage.serverId, clearCallback.this$0.getChatroom(clearCallback.val$a.to).lastMessage.id);
            clearCallback.this$0.updateLastMessage(clearCallback.val$a.to, model.lastMessage, true, false, true);
            int notifierAccount = clearCallback.this$0.accountId;
            ChatroomNotifier[] instances = ChatroomNotifier.instances;
            // Lazy per-account singleton with double-checked locking; the re-read inside the lock
            // stops two threads from each creating a notifier for the same account.
            ChatroomNotifier notifier = instances[notifierAccount];
            if (notifier == null) {
                synchronized (ChatroomNotifier.class) {
                    notifier = instances[notifierAccount];
                    if (notifier == null) {
                        notifier = new ChatroomNotifier(notifierAccount);
                        instances[notifierAccount] = notifier;
                    }
                }
            }
            notifier.clearChatroom(clearCallback.val$a.to);
            // The refresh is queued on the background thread rather than run inline, so it happens
            // after this task returns.
            AppExecutors.backgroundThread.postDelayed(() -> clearCallback.this$0.refreshChatroom(clearCallback.val$a.to, false, true, true), 0L);
        }
    }
}
