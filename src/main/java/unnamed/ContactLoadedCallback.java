package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** The chat peer's contact, loaded from the server when not cached: its profile opens once it is known. */
public final class ContactLoadedCallback implements ContactCallback {
    public final ComposeFragment fragment;

    public ContactLoadedCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserContact contact) {
        if (contact != null && fragment.isAdded()) {
            fragment.openUserProfile(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId, contact.getUserId());
        }
    }

    @Override
    public void onFailure(ApiResult error) {
        if (!fragment.isAdded()) {
            return;
        }
        AppUtils.showToast(fragment.getResources().getString(com.pelbenix.messenger.R.string.empty_channel_not_founded), 0);
    }
}
