package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog marks it dismissed, so leaving the screen does not ask again.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final GroupSettingsFragment fragment;

    public ProgressCancelListener(GroupSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.dialogDismissed = true;
        fragment.progressDialog = null;
    }
}
