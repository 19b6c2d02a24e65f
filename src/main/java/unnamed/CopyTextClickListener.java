/*
 * Dialog button listener that, when the account is online, shows a progress dialog on the outer
 * ComposeFragment and asks ChatroomManager to kick the message's sender. Offline, it only shows a
 * toast. The clicked button index is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public final class CopyTextClickListener implements android.content.DialogInterface.OnClickListener
{
    public final ComposeFragment.MessageDialogClickListener listener;
    public final MessageModel message;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        final ComposeFragment.MessageDialogClickListener dialogListener = listener;
        final MessageModel m = message;
        if (AppUtils.isOnline(BaseFragment.accountId)) {
            dialogListener.outer.progressDialog = AppUtils.createProgressDialog(dialogListener.outer.getContext(), 2131821153);
            dialogListener.outer.progressDialog.show();
            // Math.abs turns a sender id of -42 into 42. The returned request tag goes into
            // ComposeFragment.lastRequestTag, a static field shared by all instances.
            String resId = ChatroomManager.getInstance(BaseFragment.accountId).kickUser(Math.abs(m.from.id));
            ComposeFragment.lastRequestTag = resId;
            return;
        }
        AppUtils.showToast(2131821743);
    }

    public CopyTextClickListener(ComposeFragment.MessageDialogClickListener listener, MessageModel message)
    {
        this.listener = listener;
        this.message = message;
    }
}
