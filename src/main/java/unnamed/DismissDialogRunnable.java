/*
 * Runnable that dismisses the alert dialog stored on the owner's fragment and then clears that
 * field, so a later run finds null and does nothing.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DismissDialogRunnable implements Runnable {
    public final AdminRequestCallback owner;

    @Override
    public final void run() {
        AdminRequestCallback owner = this.owner;
        AlertDialog alertDialog = owner.fragment.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            owner.fragment.dialog = null;
        }
    }

    public DismissDialogRunnable(AdminRequestCallback owner) {
        this.owner = owner;
    }
}
