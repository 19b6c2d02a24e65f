/*
 * Forwards a dialog button click to the builder's color listener, passing the dialog and the color
 * currently held as selectedColor by the builder's color adapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog.ColorBuilder builder;

    @Override
    public final void onClick(DialogInterface xiDialog, int xiWhich) {
        AlertDialog.ColorBuilder builder = this.builder;
        builder.colorListener.onColorSelected(xiDialog, builder.colorAdapter.selectedColor);

    }

    public AlertDialogClickListener(AlertDialog.ColorBuilder colorBuilder) {
        builder = colorBuilder;
    }
}
