/*
 * Sets or clears the admin flag of one chatroom member in the local database of the account that
 * owns the ChatroomManager. The row is matched on chatroom id and user id, which are passed as
 * bound string arguments. If no such row exists, the update changes nothing and no row is
 * inserted.
 */
package unnamed;

import android.content.ContentValues;

public final class AdminFlagUpdater implements Runnable {
    public final ChatroomManager session;
    public final long chatroomId;
    public final int userId;
    public final boolean isAdmin;

    public AdminFlagUpdater(ChatroomManager session, long chatroomId, int userId, boolean isAdmin) {
        this.session = session;
        this.chatroomId = chatroomId;
        this.userId = userId;
        this.isAdmin = isAdmin;
    }

    @Override
    public final void run() {
        ChatroomManager session = this.session;
        long chatroomId = this.chatroomId;
        int userId = this.userId;
        boolean isAdmin = this.isAdmin;
        ChatDatabase cd = ChatDatabase.getInstance(session.accountId);
        ContentValues values = new ContentValues();
        values.put("admin", isAdmin);
        cd.database.update("chatroom_member", values, "chatroom_id = ? AND user_id = ?",
                new String[]{String.valueOf(chatroomId), String.valueOf(userId)});
    }
}
