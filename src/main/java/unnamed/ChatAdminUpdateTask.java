/*
 * Runnable that records in the account's local chat database whether the user is an admin of one
 * group chat, by setting is_admin on the chatroom row for that group.
 */
package unnamed;

import android.content.ContentValues;

public final class ChatAdminUpdateTask implements Runnable {
    public final ChatroomManager chatroomManager;
    public final long chatId;
    public final boolean isAdmin;

    @Override
    public final void run() {
        ChatroomManager chatroomManager = this.chatroomManager;
        long chatId = this.chatId;
        boolean isAdmin = this.isAdmin;
        ChatDatabase database = ChatDatabase.getInstance(chatroomManager.accountId);
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_admin", Boolean.valueOf(isAdmin));
        // The where clause is the id appended to "group_id=", so every chatroom row with that
        // group id is updated, and none when nothing matches.
        database.db.update("chatroom", contentValues, StringHelpers.concatLong("group_id=", chatId), null);
    }

    public ChatAdminUpdateTask(ChatroomManager chatroomManager, long chatId, boolean isAdmin) {
        this.chatroomManager = chatroomManager;
        this.chatId = chatId;
        this.isAdmin = isAdmin;
    }
}
