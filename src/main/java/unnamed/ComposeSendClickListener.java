/*
 * On click, looks up the chatroom's current user as a contact and hands that user's id to a
 * handler. The app setting's enabled state chooses between two handlers. Nothing happens when the
 * current user has no contact entry.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeSendClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    @Override
    public final void onClick(View view) {
        ComposeFragment composeFragment = this.fragment;
        // With the setting disabled, only the contact action handler is called, and it receives
        // just the user id.
        if (!AppSettings.getInstance().isEnabled()) {
            if (ContactsController.getInstance(BaseFragment.accountId).getContact((int) ChatroomManager.getInstance(BaseFragment.accountId).currentUserId) == null) return;
            composeFragment.contactActionHandler.handleContactAction(false, (int) ChatroomManager.getInstance(BaseFragment.accountId).currentUserId);
            return;
        }
        try {
            if (ContactsController.getInstance(BaseFragment.accountId).getContact((int) ChatroomManager.getInstance(BaseFragment.accountId).currentUserId) == null) return;
            // The enabled path also passes the session's mobile number and the contact's display
            // name. An exception here is printed and the click is dropped.
            composeFragment.handleContactAction(false, (int) ChatroomManager.getInstance(BaseFragment.accountId).currentUserId, AccountSession.getInstance(BaseFragment.accountId).getMobile(), ContactsController.getInstance(BaseFragment.accountId).getContact((int) ChatroomManager.getInstance(BaseFragment.accountId).currentUserId).getDisplayName(BaseFragment.accountId));
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public ComposeSendClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
