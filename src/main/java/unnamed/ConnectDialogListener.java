/*
 * Responds to a dialog button by sending a group-creation request for the current chat room of the
 * active account. It then arms a 3000 ms timeout. Both the result and the timeout are reported
 * back through the menu click handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public final class ConnectDialogListener implements DialogInterface.OnClickListener {
    public final ComposeFragment.MenuItemClickHandler listener;

    public ConnectDialogListener(ComposeFragment.MenuItemClickHandler listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComposeFragment.MenuItemClickHandler handler = this.listener;
        handler.getClass();

        // The account id is read from a static field, so it reflects whichever account is current
        // when the button is pressed.
        int accountId = BaseFragment.accountId;
        GroupCreator groupCreator = new GroupCreator(accountId);
        try {
            groupCreator.send(new ConnectResultListener(handler), ChatroomManager.getInstance(accountId).currentChatroomId);
            // The timeout is armed only after send returns; if send throws, no timeout is set.
            groupCreator.watchTimeout(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, 3000L,
                    new ConnectTimeoutListener(handler));
        } catch (Exception e) {
            // Any failure, including one from watchTimeout, shows a toast with a fixed string
            // resource. The exception text is discarded.
            e.toString();
            AppUtils.showToast(SmsApp.appContext.getString(2131821233), 0);

        }
    }
}
