/*
 * Dialog click handler that calls the group settings fragment's onAccessChanged for any button;
 * the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    public final GroupSettingsFragment fragment;

    public DialogPositiveClickListener(GroupSettingsFragment groupSettingsFragment) {
        this.fragment = groupSettingsFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.fragment.onAccessChanged();
    }
}
