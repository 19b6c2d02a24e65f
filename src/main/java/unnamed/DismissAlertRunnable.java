/*
 * Runnable that dismisses the compose fragment's progress dialog, if one is set, and clears the
 * field, so a repeated run does nothing once the dialog is gone.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class DismissAlertRunnable implements Runnable {
    public final ComposeFragment fragment;

    @Override
    public final void run() {
        ComposeFragment composeFragment = fragment;
        AlertDialog alertDialog = composeFragment.progressDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            composeFragment.progressDialog = null;
        }
    }

    public DismissAlertRunnable(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
