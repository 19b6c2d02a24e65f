/*
 * Opens a rename dialog when a category row is long-pressed. A confirmed new name is applied in
 * three places: the matching chat_category row, the ChatMessage held by this listener, and the
 * registry's entry with the same id. The adapter is then refreshed. Categories whose id
 * ChatRoomRegistry.containsId reports get no dialog, but the press is still consumed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class CategoryRenameListener implements View.OnLongClickListener {
    public final CategoriesFragment.ListAdapter adapter;
    public final ChatMessage category;

    @Override
    public final boolean onLongClick(View view) {
        if (!ChatRoomRegistry.containsId(category.id)) {
            AlertDialog.InputBuilder builder = new AlertDialog.InputBuilder(
                    CategoriesFragment.getContext(adapter.owner));
            builder.setInputLength(1, 20);
            builder.inputType = 8193;
            builder.setInput(
                    "", category.name, true,
                    new AlertDialog.OnInputListener() {
                        @Override
                        public final void onInputConfirmed(DialogInterface dialog, CharSequence input) {
                            // Blank or whitespace-only input changes nothing, and so does a name
                            // equal to the current one after trimming. The stored name is the
                            // untrimmed input, so " Work " is saved with its spaces.
                            if (!TextUtils.isEmpty(input.toString().trim())) {
                                if (!input.toString().trim().equals(category.name)) {
                                    ChatRoomRegistry registry = ChatRoomRegistry.getInstance(BaseFragment.accountId);
                                    long categoryId = category.id;
                                    String newName = input.toString();
                                    ChatDatabase database = ChatDatabase.getInstance(registry.accountId);
                                    ContentValues values = new ContentValues();
                                    values.put("title", newName);
                                    // Only the title column of the row whose category_id matches
                                    // is updated, with the id passed as a bound string argument.
                                    database.db.update("chat_category", values, "category_id = ?",
                                            new String[]{String.valueOf(categoryId)});
                                    SmsApp.postEventIfActive(
                                            registry.accountId, new PayloadHolder());
                                    category.setName(input.toString());
                                    registry.findById(categoryId).setName(newName); // the segment strip shows the registry's copy
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
            builder.dialog.title = LocaleHelper.getString(2131821166);
            builder.setNegativeButton(
                    LocaleHelper.getString(2131821728), null);
            builder.setPositiveButton(
                    LocaleHelper.getString(2131821776), null);
            builder.dialog.show();
        }

        // Returns true in every case, so the long press is consumed even when no dialog opens.
        return true;
    }

    public CategoryRenameListener(CategoriesFragment.ListAdapter adapter, ChatMessage category) {
        this.adapter = adapter;
        this.category = category;
    }
}
