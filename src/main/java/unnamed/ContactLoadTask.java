/*
 * Loads each row of the contact table for the controller's account into the ContactsController
 * cache, then calls the callback with null. The query runs while holding the database lock and
 * skips user ids that are already cached. It stores every other row, except the account's own user
 * when that user's display name is empty. An exception during the query or while reading rows ends
 * the loop silently; contacts added before that stay cached, and the cursor is closed either way.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

public final class ContactLoadTask implements Runnable {
	public final ContactsController contactLoader;

	public final ContactsController.ContactListCallback callback;

	public ContactLoadTask(ContactsController contactLoader, ContactsController.ContactListCallback callback) {
		this.contactLoader = contactLoader;
		this.callback = callback;
	}

	@Override
	public final void run() {
		ContactsController contactLoader = this.contactLoader;
		ContactsController.ContactListCallback callback = this.callback;

		ChatDatabase chatDatabase = ChatDatabase.getInstance(contactLoader.currentAccount);

		Cursor cursor = null;
		// Holding the database lock keeps the query and cursor reads from overlapping other code
		// that uses the same lock.
		synchronized (chatDatabase.lock) {
			try {
				cursor = chatDatabase.database.rawQuery("SELECT * FROM contact", null);

				// moveToFirst returns false for an empty table, so no rows are processed.
				if (cursor.moveToFirst()) {
					do {
						UserContact contact = new UserContact();
						contact.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));

						// Existing cache entries take precedence. Only user_id has been read at
						// this point, so a cached contact is never overwritten.
						if (!ContactsController.getInstance(chatDatabase.accountId).contacts.containsKey(contact.getUserId())) {
							contact.setMobile(cursor.getString(cursor.getColumnIndexOrThrow("number")));
							contact.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("gap_name")));
							contact.setUsername(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
							contact.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("desc")));
							contact.setAvatarLarge(cursor.getString(cursor.getColumnIndexOrThrow("gap_photo")));
							contact.setAvatarMedium(cursor.getString(cursor.getColumnIndexOrThrow("thumb_gap_photo")));
							contact.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
							contact.setExpireTime(cursor.getLong(cursor.getColumnIndexOrThrow("status_date")));
							contact.setContactNickname(cursor.getString(cursor.getColumnIndexOrThrow("sort_name")));

							// The account's own user is stored only when its display name is
							// non-empty; any other user is stored regardless.
							if (contact.getUserId() != AccountSession.getInstance(chatDatabase.accountId).getUserId() || !TextUtils.isEmpty(contact.getDisplayName(chatDatabase.accountId))) {
								ContactsController.getInstance(chatDatabase.accountId).putContact(contact.getUserId(), contact);
							}
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				// query failures are ignored
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		// The callback receives null instead of a list, and it is called even when the query
		// failed.
		if (callback != null) {
			callback.onContactsLoaded(null);
		}
	}
}
