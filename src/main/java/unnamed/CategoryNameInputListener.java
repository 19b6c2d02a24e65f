/*
 * Adds a category named by the dialog's input to the registry of the segment's account, saves a
 * copy of the list on the database thread, then posts a CategoriesChangedEvent.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.CategorySegment;

import java.util.Collections;

public final class CategoryNameInputListener implements AlertDialog.OnInputListener {
    public final CategorySegment.CategoryAdapter.EndButtonHolder holder;

    public CategoryNameInputListener(CategorySegment.CategoryAdapter.EndButtonHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInputConfirmed(DialogInterface dialog, CharSequence input) {
        int accountId = holder.adapter.segment.accountId;
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(accountId);
        // The id ends up one above both the largest validIds entry and every item's id; for
        // example, a validIds maximum of 5 with items 3 and 8 gives 9. An empty validIds throws
        // NoSuchElementException.
        long id = Collections.max(ChatRoomRegistry.validIds) + 1;
        // The id scan and the add hold the same lock on items, so another holder of that lock
        // cannot add an item with the same id in between.
        synchronized (registry.items) {
            for (ChatMessage item : registry.items) {
                id = Math.max(id, item.id + 1);
            }
            ChatMessage category = new ChatMessage(id, input.toString());
            category.title = category.name;
            registry.items.add(category);
        }
        // The save task gets a copy of the list, so later changes to items do not reach it.
        AppExecutors.dbThread.postDelayed(new SaveCategoriesTask(registry, new java.util.ArrayList<>(registry.items)), 0L);
        SmsApp.postEventIfActive(accountId, new CategoriesChangedEvent());
    }
}
