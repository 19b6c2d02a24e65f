/*
 * Stores a group's comment flag as 1 or 0 in the chatroom table of the manager's account database.
 * Every row whose group_id matches is updated, and no row is added when none matches.
 */
package unnamed;

import android.content.ContentValues;

public final class GroupCommentUpdateTask implements Runnable {
    public final ChatroomManager manager;
    public final long groupId;
    public final boolean commentEnabled;

    public GroupCommentUpdateTask(ChatroomManager chatroomManager, long groupId, boolean commentEnabled) {
        this.manager = chatroomManager;
        this.groupId = groupId;
        this.commentEnabled = commentEnabled;
    }

    @Override
    public final void run() {
        ChatDatabase db = ChatDatabase.getInstance(manager.accountId);
        ContentValues values = new ContentValues();
        values.put("comment", Integer.valueOf(commentEnabled ? 1 : 0));
        db.database.update("chatroom", values, "group_id = ?", new String[]{String.valueOf(groupId)});
    }
}
