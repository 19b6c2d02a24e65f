/*
 * Replaces a user's contact record with a placeholder and moves that user's rows to a negative id.
 * It builds a blanked contact row and either updates or inserts it. It then rewrites user_id in
 * the message and chatroom_member tables.
 */
package unnamed;

import android.content.ContentValues;

public final class ContactResetTask implements Runnable {
    public final ContactsController controller;
    public final int userId;

    public ContactResetTask(ContactsController controller, int userId) {
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public final void run() {
        int userId = this.userId;
        ChatDatabase db = ChatDatabase.getInstance(controller.currentAccount);
        ContentValues values = new ContentValues();
        // The stored id is the negated absolute value, so 42 and -42 both become -42. The update
        // below still matches rows by the original id.
        values.put("user_id", Integer.valueOf(-Math.abs(userId)));
        // Both name columns get the same localized string resource.
        values.put("gap_name", LocaleHelper.getString(2131821125));
        values.put("sort_name", LocaleHelper.getString(2131821125));
        values.put("gap_photo", "");
        values.put("number", "");
        values.put("status_date", Integer.valueOf(0));
        values.put("status", "0");
        values.put("thumb_gap_photo", "");
        values.put("user_name", "");
        values.put("first_name", "");
        values.put("last_name", "");
        values.put("local_name", "");
        // An id of 0 skips the lookup and goes to insertContact; any other id updates an existing
        // row in place, or inserts one if the count is 0.
        if ((userId != 0 && db.countContact(userId) > 0 ? 1 : 0) != 0) {
            db.database.update("contact", values, "user_id = ?", new String[]{String.valueOf(userId)});
        } else {
            db.insertContact(values, userId);
        }
        ContentValues values2 = new ContentValues();
        values2.put("user_id", Integer.valueOf(-Math.abs(userId)));
        // Matches on the original id, so for user 7 every message row with user_id 7 becomes -7;
        // chatroom_member rows below are rewritten the same way.
        db.database.update("message", values2, StringHelpers.concatInt("user_id = ", userId), null);
        ContentValues values3 = new ContentValues();
        values3.put("user_id", Integer.valueOf(-Math.abs(userId)));
        db.database.update("chatroom_member", values3, StringHelpers.concatInt("user_id = ", userId), null);
    }
}
