/*
 * Writes a message's current view count to its database row, which is found by chatroom id (the
 * message's to field) and server id.
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.MessageModel;

public final class MessageSyncTask implements Runnable {
    public final MessageController owner;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageController messageController = owner;
        MessageModel messageModel = message;
        ContentValues values = new ContentValues();
        values.put("view_count", messageModel.viewCount);
        // Only view_count changes; when no row matches that chatroom and server id pair, nothing
        // is updated.
        ChatDatabase.getInstance(messageController.accountId).database.update("message", values, "chatroom_id = ? and server_id = ?",
                new String[]{String.valueOf(messageModel.to), String.valueOf(messageModel.serverId)});
    }

    public MessageSyncTask(MessageController messageController, MessageModel messageModel) {
        this.owner = messageController;
        this.message = messageModel;
    }
}
