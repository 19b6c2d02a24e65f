/*
 * Handles a tap on a category's remove button by asking for confirmation. It builds an AlertDialog
 * on the segment's activity with localized title and message, a Cancel button and a Delete button.
 * Delete is bound to a CategoryRemoveConfirmListener for the same holder.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.CategorySegment;

public final class CategoryRemoveListener implements View.OnClickListener {
    public final CategorySegment.CategoryAdapter.LeadingButtonHolder category;

    @Override
    public final void onClick(View view) {
        final CategorySegment.CategoryAdapter.LeadingButtonHolder leadingHolder = this.category;
        MainActivity activity = leadingHolder.adapter.segment.activity;
        AlertDialog alertDialog = new AlertDialog(activity, 0);
        alertDialog.title = LocaleHelper.getString(R.string.DeleteCategoryTitle);
        alertDialog.message = LocaleHelper.getString(R.string.DeleteCategoryAlert);
        String text = LocaleHelper.getString(R.string.Cancel);
        alertDialog.negativeText = text;
        // Cancel has no listener, so pressing it removes nothing.
        alertDialog.negativeListener = null;
        text = LocaleHelper.getString(R.string.Delete);
        // The removal itself is done by CategoryRemoveConfirmListener when Delete is pressed.
        CategoryRemoveConfirmListener rl = new CategoryRemoveConfirmListener(leadingHolder);
        alertDialog.positiveText = text;
        alertDialog.positiveListener = rl;
        alertDialog.show();
        // The analytics event is logged as soon as the dialog is shown, whether or not the user
        // goes on to confirm.
        LayoutHelper.logEvent(AnalyticsEvent.main_category_remove);
    }

    public CategoryRemoveListener(CategorySegment.CategoryAdapter.LeadingButtonHolder category) {
        this.category = category;
    }
}
