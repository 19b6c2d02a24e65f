/*
 * When the input dialog is shown, updates the builder's input state from the field's current text
 * length, so any preset text is counted.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class AlertInputShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog.InputBuilder dialog;

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertDialog.InputBuilder inputBuilder = this.dialog;
        // The second argument is true when empty input is not allowed.
        inputBuilder.updateInputState(inputBuilder.inputBinding.inputField.getText().toString().length(), !inputBuilder.allowEmpty);
    }

    public AlertInputShowListener(AlertDialog.InputBuilder inputBuilder) {
        this.dialog = inputBuilder;
    }
}
