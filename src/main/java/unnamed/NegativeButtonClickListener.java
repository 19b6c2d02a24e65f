/*
 * Click handler for an AlertDialog button that forwards the click to the dialog's neutralListener,
 * if one is set, and then dismisses the dialog when autoDismiss is on.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class NegativeButtonClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = dialog;
        DialogInterface.OnClickListener onClickListener = alertDialog.neutralListener;
        if (onClickListener != null) {
            // -2 is the value of DialogInterface.BUTTON_NEGATIVE and is passed as the button id.
            onClickListener.onClick(alertDialog, -2);
        }
        if (alertDialog.autoDismiss) {
            alertDialog.dismiss();
        }
    }

    public NegativeButtonClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
