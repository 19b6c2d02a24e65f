/*
 * Saves one account's chat categories into the chat_category table, then stores each category's
 * conversation ids through the same account's database helper.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class SaveCategoriesTask implements Runnable {
    public final ChatRoomRegistry registry;
    public final List<ChatMessage> categories;

    public SaveCategoriesTask(ChatRoomRegistry registry, List<ChatMessage> categories) {
        this.registry = registry;
        this.categories = categories;
    }

    @Override
    public void run() {
        SQLiteDatabase db = ChatDatabase.forAccount(registry.accountId).db;
        for (int i = 0; i < categories.size(); i++) {
            ChatMessage category = categories.get(i);
            ContentValues values = new ContentValues();
            values.put("category_id", category.id);
            values.put("title", category.name);
            values.put("active", category.enabled ? 1 : 0);
            // The list index becomes sort_id, so the stored order follows the list; a row with a
            // conflicting key is replaced rather than duplicated.
            values.put("sort_id", i);
            db.insertWithOnConflict("chat_category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            ChatDatabase.forAccount(registry.accountId).saveSubCategories(category.id, category.conversationIds);
        }
    }
}
