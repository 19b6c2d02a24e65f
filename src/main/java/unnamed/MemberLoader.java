/*
 * Rebuilds a ChatMemberHolder's member list from the chatroom_member table of its account's
 * database. It empties members and entries, then reads the positive user ids of the holder's
 * chatroom and skips repeated ids. The current user is placed first, and the ids go into both
 * lists in the same order, as numbers and as Entry objects.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MemberLoader implements Runnable {

    public final ChatMemberHolder loader;

    public MemberLoader(ChatMemberHolder loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        ChatMemberHolder loader = this.loader;
        loader.members.clear();
        loader.entries.clear();
        List members = loader.members;
        ChatDatabase db = ChatDatabase.getInstance(loader.accountId);
        long mChatroomId = loader.chatroomId;
        ArrayList tempMembers = new ArrayList<>();

        Cursor cursor = null;

        try {
            String query = "SELECT chatroom_member.user_id FROM chatroom_member where chatroom_member.user_id > 0 and chatroom_member.chatroom_id = " + mChatroomId;
            cursor = db.database.rawQuery(query, null);
            int userId = AccountSession.getInstance(db.accountId).getUserId();

            if (cursor.moveToFirst()) {
                int memberId;
                HashSet ids = new HashSet();
                do {
                    memberId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                    if (!ids.contains(memberId)) {
                        // Inserting at index 0 puts the current user first wherever their row
                        // appears; e.g. rows 7, 3, 7, 5 with current user 5 give [5, 7, 3].
                        if (userId == memberId)
                            tempMembers.add(0, memberId);
                        else
                            tempMembers.add(memberId);
                        ids.add(memberId);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            // Runs in finally, so ids read before a query failure are still published, and members
            // and entries keep the same length and order.
            members.addAll(tempMembers);
            for (Object id : tempMembers) loader.entries.add(new ChatMemberHolder.Entry((Integer) id));
        }
    }
}
