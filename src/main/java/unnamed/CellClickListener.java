/*
 * Passes a tapped dialog row's Integer tag as the item index to the dialog's click listener, if
 * any, then always dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class CellClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CellClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null)
            dialog.clickListener.onClick(dialog, (Integer) v.getTag());
        dialog.dismiss();
    }
}
