/*
 * Writes a download id into the message table for one message. The row is chosen by its local id,
 * or by chatroom and server id when the local id is negative.
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Saves a new download ID to the database for the given message.
 */
public final class SaveDownloadIdRunnable implements Runnable {
    public final MessageController owner;
    public final MessageModel message;
    public final int downloadId;

    public SaveDownloadIdRunnable(MessageController owner, MessageModel message, int downloadId) {
        this.owner = owner;
        this.message = message;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        MessageController owner = this.owner;
        MessageModel message = this.message;
        int downloadId = this.downloadId;
        ChatDatabase chatDatabase = ChatDatabase.getInstance(owner.accountId);
        long chatId = message.to;
        long serverId = message.serverId;
        long localId = message.id;
        ContentValues cv = new ContentValues();
        cv.put("download_id", downloadId);
        // Example: local id -1, to 42 and serverId 900 update rows where chatroom_id is 42 and
        // server_id is 900, while local id 7 updates only the row with _id 7.
        if (localId < 0) {
            String[] args = new String[]{String.valueOf(chatId), String.valueOf(serverId)};
            chatDatabase.database.update("message", cv, "chatroom_id =? and server_id =?", args);
        } else {
            String id = String.valueOf(localId);
            chatDatabase.database.update("message", cv, "_id = ?", new String[]{id});
        }
    }
}
