/*
 * Forwards any click on the dialog to the compose fragment's handleDialogClick, ignoring both the
 * dialog and which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeDialogClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment composeFragment;

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        this.composeFragment.handleDialogClick();
    }

    public ComposeDialogClickListener(ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
