/*
 * Runnable that queries the account's chat database for the group ids of chatrooms that are
 * neither channels nor groups and whose user has a contact row with a positive user id, ordered by
 * date newest first and capped at the limit, then passes the ids to the callback. A failing query
 * is swallowed, so the callback still gets whatever ids were read before the failure, possibly
 * none.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Loads the ids of recent one-to-one chats with contacts, newest first, up to the given limit,
 * and hands them to the callback.
 */
public final class LoadGroupIdsTask implements Runnable {
    public final ChatroomManager store;
    public final int limit;
    public final ChatroomManager.ChatroomListener callback;

    @Override
    public final void run() {
        ChatDatabase helper = ChatDatabase.getInstance(this.store.accountId);
        // The limit is appended as the row count of "limit 0 , n", so a limit of 20 returns at
        // most the first 20 rows.
        String query = "SELECT chatroom.group_id FROM chatroom left join message on chatroom.group_id = message.chatroom_id and chatroom.last_message_id = message.server_id LEFT JOIN contact on chatroom.user_id = contact.user_id where chatroom.is_channel = 0 and chatroom.is_group = 0 and contact.user_id > 0  group by chatroom.group_id order by date DESC  limit 0 , "
                + this.limit;
        ArrayList<Long> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = helper.database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("group_id"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after the finally block has closed the cursor; with a null callback the list is
        // simply dropped.
        if (this.callback != null) {
            this.callback.onIdsLoaded(list);
        }
    }

    public LoadGroupIdsTask(ChatroomManager store, int limit, ChatroomManager.ChatroomListener callback) {
        this.store = store;
        this.limit = limit;
        this.callback = callback;
    }
}
