package unnamed;

import android.content.DialogInterface;

/**
 * "Discard" in the leave-settings dialog: drops the pending edits and closes the screen.
 */
public final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    public final GroupSettingsFragment fragment;

    public DialogNegativeClickListener(GroupSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.identifierChanged = false;
        fragment.linkVisible = false;
        fragment.dialogDismissed = true;
        fragment.showExitDialog();
    }
}
