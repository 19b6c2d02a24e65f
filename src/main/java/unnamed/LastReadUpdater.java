/*
 * Runnable that writes the last read message id for one group into the chatroom table of the
 * account's chat database.
 */
package unnamed;

import android.content.ContentValues;

public final class LastReadUpdater implements Runnable {
    public final ChatroomManager account;
    public final long groupId;
    public final long lastReadId;

    public LastReadUpdater(ChatroomManager account, long groupId, long lastReadId) {
        this.account = account;
        this.groupId = groupId;
        this.lastReadId = lastReadId;
    }

    @Override
    public final void run() {
        ChatroomManager account = this.account;
        long groupId = this.groupId;
        long lastReadId = this.lastReadId;
        String columnName = "last_read_id";
        ChatDatabase mcdb = ChatDatabase.getInstance(account.accountId);



            // Ids of zero or less are skipped, so the stored value is never set to 0 or a negative
            // number. The where clause matches every row whose group_id equals groupId.
            if (lastReadId > 0L) {
                ContentValues cv = new ContentValues();
                cv.put(columnName, lastReadId);
                mcdb.database.update("chatroom", cv, "group_id = " + groupId, null);
            }


    }
}
