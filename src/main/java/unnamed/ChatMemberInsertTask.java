/*
 * Builds one "chatroom_member" row from a chatroom id and a ChatMember, then inserts it into the
 * account's ChatDatabase when run. The member's value becomes user_id and its enabled flag becomes
 * admin.
 */
package unnamed;

import android.content.ContentValues;

public final class ChatMemberInsertTask implements Runnable {
    public final ChatroomManager account;

    public ChatMemberInsertTask(ChatroomManager account, long chatroomId, ChatMember member) {
        this.account = account;
        this.chatroomId = chatroomId;
        this.member = member;
    }
    public final long chatroomId;
    public final ChatMember member;

    @Override
    public final void run() {
        ChatroomManager manager = this.account;
        long id = this.chatroomId;
        ChatMember data = this.member;
        // The database is picked by the manager's accountId, so the row lands in that account's
        // store.
        ChatDatabase chatDatabase = ChatDatabase.getInstance(manager.accountId);
        int userId = data.value;
        boolean admin = data.enabled;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("chatroom_id", Long.valueOf(id));
            contentValues.put("user_id", Integer.valueOf(userId));
            // The admin flag is stored as an integer, 1 for true and 0 for false.
            contentValues.put("admin", Integer.valueOf(admin ? 1 : 0));
            // Insert errors that are Exceptions are swallowed, so the task never reports whether
            // the row was written.
            chatDatabase.db.insert("chatroom_member", null, contentValues);
        } catch (Exception e) {
            // insert failures are ignored
        } catch (Throwable e) {
            throw e;
        }
    }
}
