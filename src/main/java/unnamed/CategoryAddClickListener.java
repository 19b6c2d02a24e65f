/*
 * Opens a text-input dialog for naming a new category when the list's add button is tapped. The
 * typed name goes to a CategoryNameInputListener built from this holder. Both buttons use the
 * shared DismissClickListener, and auto-dismiss is turned off.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.CategorySegment;

public final class CategoryAddClickListener implements View.OnClickListener {
    public final CategorySegment.CategoryAdapter.EndButtonHolder category;

    @Override
    public final void onClick(View view) {
        AlertDialog.InputBuilder builder = new AlertDialog.InputBuilder(this.category.adapter.segment.activity);
        // Sets the allowed input length range to 1 through 20.
        builder.setInputLength(1, 20);
        builder.inputType = 8193;
        String string = LocaleHelper.getString(R.string.category_new_hint);
        CategorySegment.CategoryAdapter.EndButtonHolder category2 = this.category;
        // The input starts empty, with the new-category hint shown.
        builder.setInput(string, "", false, new CategoryNameInputListener(category2));
        builder.disableAutoDismiss();
        builder.dialog.title = LocaleHelper.getString(R.string.addCategory);
        builder.dialog.message = LocaleHelper.getString(R.string.category_new_title);
        builder.setPositiveButton(LocaleHelper.getString(R.string.menu_add), DismissClickListener.INSTANCE);
        builder.setNegativeButton(LocaleHelper.getString(R.string.Cancel), DismissClickListener.INSTANCE);
        builder.dialog.show();
        // Logged as soon as the dialog is shown, whether or not a category is then added.
        LayoutHelper.logEvent(AnalyticsEvent.main_category_add);
    }

    public CategoryAddClickListener(CategorySegment.CategoryAdapter.EndButtonHolder category) {
        this.category = category;
    }
}
