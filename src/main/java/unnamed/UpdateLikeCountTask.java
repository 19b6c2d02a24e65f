/*
 * Stores a message's like count in the message table of its controller account's database.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelbenix.messenger.model.MessageModel;

public final class UpdateLikeCountTask implements Runnable {
    public final MessageController owner;
    public final MessageModel message;

    @Override
    public final void run() {
        MessageController owner = this.owner;
        MessageModel messageModel = this.message;
        ChatDatabase chatDatabase = ChatDatabase.getInstance(owner.accountId);
        long chatId = messageModel.to;
        long serverId = messageModel.serverId;
        int likeCount = messageModel.likeCount;
        ContentValues values = new ContentValues();
        values.put("like_count", Integer.valueOf(likeCount));
        SQLiteDatabase db = chatDatabase.db;
        // Updates only rows with the message's chatroom (its to field) and server id and a state
        // above 0; if no row matches, nothing changes.
        db.update("message", values, "chatroom_id = ? and server_id = ? and state > 0",
                new String[]{String.valueOf(chatId), String.valueOf(serverId)});
    }

    public UpdateLikeCountTask(MessageController controller, MessageModel messageModel) {
        super();
        this.owner = controller;
        this.message = messageModel;
    }
}
