/*
 * Refreshes the subtitle in the compose fragment's header from the account's connection state, and
 * does nothing once the fragment has no view. For state ordinal 1 it shows a fixed string when the
 * chatroom manager's current user id is negative. Otherwise it shows the contact's status: a fixed
 * string when the status is "now", or else the expire time formatted by AppUtils.formatTime.
 * Ordinal 5 has its own fixed string, and every other ordinal shares one default string.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeStatusUpdater implements Runnable {
    public final ComposeFragment fragment;

    public ComposeStatusUpdater(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override
    public final void run() {
        ComposeFragment fragment2 = this.fragment;
        if (fragment2.getView() != null) {
            // Cases follow the enum's ordinal, so reordering the state enum's constants changes
            // which branch runs.
            switch (ConnectionManager.getInstance(BaseFragment.accountId).getState(AccountSession.getInstance(BaseFragment.accountId).getUserId()).ordinal()) {
                case 1:
                    if (ChatroomManager.getInstance(BaseFragment.accountId).currentUserId < 0) {
                        fragment.headerBinding.subtitle.setText(LocaleHelper.getString(2131822087));
                        return;
                    }
                    UserContact userContact = fragment.contact;
                    if (userContact != null) {
                        if ("now".equals(userContact.getStatus())) {
                            fragment.headerBinding.subtitle.setText(LocaleHelper.getString(2131821778));
                            return;
                        } else {
                            fragment.headerBinding.subtitle.setText(AppUtils.formatTime(userContact.getExpireTime()));
                            return;
                        }
                    }
                    // With no contact loaded, the subtitle is left as it was.
                    return;
                case 5:
                    fragment.headerBinding.subtitle.setText(fragment.getString(2131821041));
                    return;
                default:
                    fragment.headerBinding.subtitle.setText(fragment.getString(2131821040));
                    return;
            }
        }
    }
}
