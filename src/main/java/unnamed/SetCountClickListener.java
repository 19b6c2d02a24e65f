/*
 * Dialog click handler that, when the account is connected, shows a loading dialog stored on the
 * owner and asks ChatroomManager to kick using the stored count; offline, it shows a toast
 * instead.
 */
package unnamed;

public final class SetCountClickListener implements android.content.DialogInterface.OnClickListener {
    public final int count;
    public final ChatState owner;

    @Override
    public final void onClick(final android.content.DialogInterface unused, final int position) {
        final ChatState owner = this.owner;
        final int count = this.count;
        if (AppUtils.isConnected(BaseFragment.accountId)) {
            owner.loadingDialog = AppUtils.createProgressDialog(owner.getContext(), 2131821153);
            owner.loadingDialog.show();
            // Math.abs makes -5 and 5 both pass 5.
            ChatroomManager.getInstance(BaseFragment.accountId).kickUser(Math.abs(count));
        } else{
          AppUtils.showToastRes(2131821743);
        }
    }

    public SetCountClickListener(ChatState owner, int count) {
        this.owner = owner;
        this.count = count;
    }
}
