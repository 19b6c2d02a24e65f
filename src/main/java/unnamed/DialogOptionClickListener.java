/*
 * Dialog click handler that ignores the clicked position and passes the selection fixed at
 * construction, with the owner's parent activity, to CallPermissionManager.applySelection.
 */
package unnamed;

public final class DialogOptionClickListener implements android.content.DialogInterface.OnClickListener {
    public final int selection;
    public final ChatState owner;

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int position) {
        final ChatState owner = this.owner;
        final int selection = this.selection;
        CallPermissionManager.getInstance().applySelection(owner.getParentActivity(), selection);
    }

    public DialogOptionClickListener(ChatState owner, int selection) {
        this.owner = owner;
        this.selection = selection;
    }
}
