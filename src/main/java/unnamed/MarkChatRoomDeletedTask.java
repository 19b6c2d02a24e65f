/*
 * Records in the account's chat database the server id up to which a chatroom's messages count as
 * deleted, taking both the room id and that server id from the held message.
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.MessageModel;

public class MarkChatRoomDeletedTask implements Runnable {
    public final ChatroomManager.DeletedChatroomHolder holder;

    public MarkChatRoomDeletedTask(ChatroomManager.DeletedChatroomHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChatDatabase chatDatabase = ChatDatabase.getInstance(holder.outer.accountId);
        MessageModel model = holder.model;
        long chatroomId = model.to;
        long deletedTo = model.serverId;
        // Only a positive server id is written, so zero or a negative value leaves the row as it
        // is. The room id comes from the message's to field and is matched against group_id.
        if (deletedTo > 0) {
            ContentValues values = new ContentValues();
            values.put("deleted_to", deletedTo);
            chatDatabase.database.update("chatroom", values, "group_id = ? ", new String[]{String.valueOf(chatroomId)});
        }
    }
}
