/*
 * On click, builds an info dialog from the clicked view's context with localized OK and Cancel
 * labels; OK runs a ThemeChangeConfirmListener bound to the theme picker, while Cancel has no
 * listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final ThemePickerFragment presenter;

    public ShowDialogClickListener(ThemePickerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        ThemePickerFragment presenter = this.presenter;
        // getClass() throws NullPointerException here if presenter is null, before any dialog
        // exists.
        presenter.getClass();
        Context context = view.getContext();
        AlertDialog alertDialog = new AlertDialog(context, 0);
        alertDialog.title = LocaleHelper.getString(R.string.info);
        String string = LocaleHelper.getString(R.string.ok);
        ThemeChangeConfirmListener dialogInterface = new ThemeChangeConfirmListener(presenter);
        alertDialog.positiveText = string;
        alertDialog.positiveListener = dialogInterface;
        alertDialog.negativeText = LocaleHelper.getString(R.string.cancel);
        alertDialog.negativeListener = null;
        alertDialog.show();
    }
}
