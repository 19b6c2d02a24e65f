/*
 * Runnable that reloads members for every chatroom whose service_id is positive. It reads their
 * group ids from the account's chat database and closes the cursor. It then calls the
 * ChatroomManager's loadMembers for each id, passing 0 and a new GroupLoadCallback.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class GroupIdLoader implements Runnable {

    public final ChatroomManager manager;

    public GroupIdLoader(ChatroomManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ChatroomManager manager = this.manager;
        ChatDatabase db = ChatDatabase.getInstance(manager.accountId);
        ArrayList<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.database.rawQuery("select group_id from chatroom where service_id > 0 ", null);
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("group_id")));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // query errors are ignored
        }
        // The cursor is closed outside the try, so one opened before a failed read is still
        // closed. Ids collected before the failure are still loaded.
        if (cursor != null) cursor.close();
        for (long id : ids) {
            manager.loadMembers(id, 0, new GroupLoadCallback(manager, id));
        }
    }
}
