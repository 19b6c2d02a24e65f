/*
 * Click handler for a dialog's positive button. The dialog's positive listener, when set, gets
 * BUTTON_POSITIVE first; the dialog then closes only if autoDismiss is on.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class PositiveButtonClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public PositiveButtonClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null)
            dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        if (dialog.autoDismiss)
            dialog.dismiss();
    }
}
