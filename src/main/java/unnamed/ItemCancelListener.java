/*
 * Dialog cancel handler that asks the group-info adapter to rebind the category row, so the row is
 * redrawn from current data when the dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

public final class ItemCancelListener implements DialogInterface.OnCancelListener {
    public final EditGroupInfoFragment owner;

    @Override
    public final void onCancel(DialogInterface it) {
        EditGroupInfoFragment owner = this.owner;
        owner.adapter.notifyItemChanged(owner.categoryRow);
    }

    public ItemCancelListener(EditGroupInfoFragment owner) {
        this.owner = owner;
    }
}
