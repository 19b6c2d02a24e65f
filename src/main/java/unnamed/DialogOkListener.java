/*
 * Dialog button listener that saves the edits in EditGroupInfoFragment, but only when the fragment
 * reports a valid name; otherwise the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.hasValidName()) {
            this.owner.saveChanges();
        }
    }

    public final EditGroupInfoFragment owner;

    public DialogOkListener(EditGroupInfoFragment owner) {
        this.owner = owner;
    }
}
