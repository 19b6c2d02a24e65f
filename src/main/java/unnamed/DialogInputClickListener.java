/*
 * Handles the confirm button of an input dialog. It gives the text field's current content to the
 * input listener first, then forwards to the wrapped click listener, and finally hides the
 * keyboard.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DialogInputClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog.InputBuilder dialogBuilder;
    public final DialogInterface.OnClickListener clickListener;

    public DialogInputClickListener(AlertDialog.InputBuilder dialogBuilder, DialogInterface.OnClickListener clickListener) {
        this.dialogBuilder = dialogBuilder;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which passed to onClick are not used; the builder's own dialog is passed
        // on instead.
        AlertDialog.InputBuilder dialogBuilder = this.dialogBuilder;
        DialogInterface.OnClickListener clickListener = this.clickListener;
        AlertDialog.OnInputListener inputListener = dialogBuilder.inputListener;
        if (inputListener != null) {
            inputListener.onInputConfirmed(dialogBuilder.dialog, dialogBuilder.inputBinding.inputField.getText().toString());
        }
        if (clickListener != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE, so the wrapped listener always sees a
            // positive-button click.
            clickListener.onClick(dialogBuilder.dialog, -1);
        }
        AppUtils.hideKeyboard(dialogBuilder.inputBinding.inputField);
    }
}
