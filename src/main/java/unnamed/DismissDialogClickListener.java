/*
 * Each click dismisses the AlertDialog given at construction, whichever view the listener is set
 * on.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Closes the dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
