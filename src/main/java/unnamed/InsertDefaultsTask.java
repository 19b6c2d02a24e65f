/*
 * Writes the configured categories into the account's chat_category table in their config order,
 * then records in the account's preferences that the default categories have been inserted.
 */
package unnamed;

import android.content.ContentValues;

public final class InsertDefaultsTask implements Runnable {
    public final ChatRoomRegistry registry;

    public InsertDefaultsTask(ChatRoomRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        ChatDatabase database = ChatDatabase.forAccount(registry.accountId);
        // sort_id follows list position: 0 for the first category, 1 for the next, and so on.
        int sort = 0;
        for (ChatMessage category : AppConfig.getInstance().categories) {
            ContentValues values = new ContentValues();
            values.put("category_id", category.id);
            values.put("title", category.name);
            values.put("active", category.enabled ? 1 : 0);
            values.put("sort_id", sort++);
            // CONFLICT_IGNORE leaves a conflicting existing row untouched, so running this again
            // adds nothing for categories already stored.
            database.db.insertWithOnConflict("chat_category", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
        }
        AccountPreferences.getInstance(registry.accountId).setCategoryInsertDefault(true);
    }
}
