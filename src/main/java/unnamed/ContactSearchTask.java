/*
 * Loads one page of at most 30 contacts from the account's chat database, ordered by sort name and
 * passed to a callback. An optional case-insensitive substring filter applies to three name
 * columns. Rows with no number, with a user id of zero or less, belonging to the signed-in user,
 * or flagged deleted are left out. Each loaded contact is also cached in the contacts controller.
 * The controller's searchCancelled flag is reset at the start and lets another caller suppress the
 * callback.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ContactSearchTask implements Runnable {
    public final ContactsController contactsLoader;
    public final int offset;
    public final String query;
    public final ContactsController.ContactListCallback callback;

    @Override
    public final void run() {
        ContactsController contactsLoader = this.contactsLoader;
        int offset = this.offset;
        String query = this.query;
        ContactsController.ContactListCallback callback = this.callback;
        // Cleared before querying, so only a cancel made during this run stops delivery.
        contactsLoader.searchCancelled = false;
        ChatDatabase database = ChatDatabase.getInstance(contactsLoader.currentAccount);
        ArrayList<UserContact> list;
        // The database lock is held for the whole query and the full cursor walk.
        synchronized (database.lock) {
            boolean hasQuery = !TextUtils.isEmpty(query);
            // The search text is passed as bound arguments of the LIKE clauses.
            String sql = new StringBuilder()
                    .append("SELECT * FROM contact WHERE number IS NOT NULL  AND number != ''  AND user_id > 0  AND user_id != ")
                    .append(AccountSession.getInstance(database.accountId).getUserId()).append(" AND ").append("deleted").append(" = 0 ")
                    .append(hasQuery
                            ? " AND ( sort_name like ? COLLATE NOCASE or gap_name like ? COLLATE NOCASE or user_name like ? COLLATE NOCASE )"
                            : "")
                    .append(" ORDER BY ")
                    .append("sort_name").append(" LIMIT ").append(30).append(" OFFSET ").append(offset).toString();
            // Wrapping the text in % makes LIKE match anywhere in a name. For example, query 'an'
            // becomes '%an%', which matches 'Dana' under NOCASE.
            String pattern = "%" + query + "%";
            // Arguments are null when there is no query, because the SQL then has no placeholders.
            String[] args = hasQuery ? new String[]{pattern, pattern, pattern} : null;
            list = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Any failure while querying or reading rows is swallowed, and the list keeps the
                // rows read before it.
                cursor = database.db.rawQuery(sql, args);
                if (cursor.moveToFirst()) {
                    do {
                        UserContact contact = new UserContact();
                        contact.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
                        contact.setMobile(cursor.getString(cursor.getColumnIndexOrThrow("number")));
                        contact.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("gap_name")));
                        contact.setUsername(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
                        contact.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("desc")));
                        contact.setAvatarLarge(cursor.getString(cursor.getColumnIndexOrThrow("gap_photo")));
                        contact.setAvatarMedium(cursor.getString(cursor.getColumnIndexOrThrow("thumb_gap_photo")));
                        contact.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                        contact.setExpireTime(cursor.getLong(cursor.getColumnIndexOrThrow("status_date")));
                        contact.setContactNickname(cursor.getString(cursor.getColumnIndexOrThrow("sort_name")));
                        // Each row also refreshes the contact cache for the database's account.
                        ContactsController.getInstance(database.accountId).putContact(contact.getUserId(), contact);
                        list.add(contact);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // An empty result or a swallowed error still triggers the callback with whatever list was
        // built, unless the search was cancelled.
        if (!contactsLoader.searchCancelled) {
            callback.onContactsLoaded(list);
        }
    }

    public ContactSearchTask(ContactsController accountHolder, int offset, String query, ContactsController.ContactListCallback contactListCallback) {
        this.contactsLoader = accountHolder;
        this.offset = offset;
        this.query = query;
        this.callback = contactListCallback;
    }
}
