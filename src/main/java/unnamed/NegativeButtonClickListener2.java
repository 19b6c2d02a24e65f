/*
 * Routes a click on the negative button to the dialog's negative listener with BUTTON_NEGATIVE,
 * then cancels the dialog only if autoDismiss is set; with no listener the cancel still happens.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class NegativeButtonClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public NegativeButtonClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;

        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick
                    (dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        if (dialog.autoDismiss) {
            dialog.cancel();
        }
    }
}
