/*
 * Handles a long press on a category item. When ChatRoomRegistry.containsId reports the item's id,
 * nothing happens and the press is not consumed. Otherwise it shows a YES/NO dialog naming the
 * category, with a CategoryRemoveClickListener as the YES action.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.CategorySegment;

public final class CategoryLongClickListener implements View.OnLongClickListener {
    public final CategorySegment.CategoryItemView item;

    @Override public final boolean onLongClick(final View v) {
        final boolean result;

        // The entry is looked up by position in the account's registry list, so an item position
        // outside that list throws here.
        if (ChatRoomRegistry.containsId(ChatRoomRegistry.getInstance(item.segment.accountId).items.get(item.position).id)) {
            result = false;
        } else {
            // The item's listener must be a CategoryAdapter.ItemListener or this cast fails; the
            // dialog's activity and account are read through it.
            final CategorySegment.CategoryAdapter.ItemListener listener =
                    (CategorySegment.CategoryAdapter.ItemListener) item.listener;
            final MainActivity activity = listener.itemView.segment.activity;
            AlertDialog builder = new AlertDialog(activity, 0);

            builder.title = LocaleHelper.getString(R.string.removeCategory);
            // The title in the message is read again from the registry, using the listener's
            // account id with the item's position.
            builder.message = LocaleHelper.formatString(R.string.removeTag,
                    ChatRoomRegistry.getInstance(listener.itemView.segment.accountId).items.get(item.position).title);
            builder.negativeText = LocaleHelper.getString(R.string.NO);
            builder.negativeListener  = null;
            builder.positiveText = LocaleHelper.getString(R.string.YES);
            // The confirm action receives both the adapter listener and the item it acts on.
            builder.positiveListener = new CategoryRemoveClickListener(listener, item);
            builder.show();

            result = true;
        }

        // The long click is consumed only when the removal dialog was shown.
        return result;
    }

    public CategoryLongClickListener(final CategorySegment.CategoryItemView item) {
        this.item = item;
    }
}
