/*
 * Dismisses the dialog fragment given at construction on any click of the view it is set on.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public SheetDismissClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
