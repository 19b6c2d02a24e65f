package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Click handler for a category row. It keeps the row position so the confirm listener can update
 * the list later.
 */
public final class CategoryRowClickListener implements View.OnClickListener
{
    public final CategoriesFragment.ListAdapter holder;
    public final ChatMessage category;
    public final int position;
    
    public CategoryRowClickListener(final CategoriesFragment.ListAdapter holder, final ChatMessage category, final int position) {
        this.holder = holder;
        this.category = category;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        // Default categories can only be toggled. Any other category is offered for removal.
        if (ChatRoomRegistry.containsId(this.category.id)) {
            final ChatMessage category = this.category;
            final boolean enabled = category.enabled;
            // Disabling an enabled default category asks for confirmation first, and
            // ConfirmListener action 0 then flips the flag.
            if (enabled) {
                final MainActivity activity = CategoriesFragment.getMainActivity(this.holder.owner);
                final AlertDialog dialog = new AlertDialog(activity, 0);
                dialog.title = LocaleHelper.getString(2131821083);
                dialog.message = LocaleHelper.formatString(2131821081, this.category.name);
                dialog.negativeText = LocaleHelper.getString(2131821728);
                dialog.negativeListener = null;
                final String positiveText = LocaleHelper.getString(2131821776);
                final ConfirmListener listener = new ConfirmListener(0, this);
                dialog.positiveText = positiveText;
                dialog.positiveListener = listener;
                dialog.show();
            } else {
                // Enabling happens at once with no dialog. The registry is updated, then the list
                // is redrawn and the categories refreshed.
                category.enabled = !enabled;
                final ChatRoomRegistry registry = ChatRoomRegistry.getInstance(BaseFragment.accountId);
                final ChatMessage current = this.category;
                registry.setCategoryEnabled(current, current.enabled, this.position);
                this.holder.notifyDataSetChanged();
                CategoriesFragment.refreshCategories(this.holder.owner);
            }
        } else {
            // A non-default category is removed only after confirmation through action 1.
            final MainActivity activity = CategoriesFragment.getMainActivity(this.holder.owner);
            final AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.title = LocaleHelper.getString(2131821083);
            dialog.message = LocaleHelper.formatString(2131821904, this.category.name);
            dialog.negativeText = LocaleHelper.getString(2131821728);
            dialog.negativeListener = null;
            final String positiveText = LocaleHelper.getString(2131821776);
            final ConfirmListener listener = new ConfirmListener(1, this);
            dialog.positiveText = positiveText;
            dialog.positiveListener = listener;
            dialog.show();
        }
    }
}
