package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

/**
 * Opens a compose screen for the user in the clicked row, or shows a toast if the user is blocked.
 */
public final class UserListAvatarClickListener implements View.OnClickListener {
    public final UserListFragment.UserListAdapter.UserViewHolder holder;

    @Override
    public final void onClick(View view) {
        UserListFragment.UserListAdapter.UserViewHolder userViewHolder = holder;
        userViewHolder.getClass();
        try {
            // Header and divider rows are ignored.
            if (!userViewHolder.adapter.items.get(userViewHolder.getAdapterPosition()).isHeader() && !userViewHolder.adapter.items.get(userViewHolder.getAdapterPosition()).isDivider()) {
                int targetUserId = userViewHolder.adapter.items.get(userViewHolder.getAdapterPosition()).getSimSlotFor(BaseFragment.accountId);
                // Whitelisted ids are rejected with the blocked toast rather than opening a chat.
                if (!ContactsController.getInstance(BaseFragment.accountId).isWhiteListed(targetUserId)) {
                    MainActivity mainActivity = userViewHolder.adapter.fragment.activity;
                    // Throws if no chatroom exists for the user; the catch below only logs the
                    // error.
                    long h = ChatroomManager.getInstance(BaseFragment.accountId).findChatroomByUserId(targetUserId).id;
                    Long valueOf = -1L;
                    String.valueOf(h);
                    AppUtils.prepareChatOpen();
                    ComposeFragment ComposeFragment2 = new ComposeFragment();
                    // Runs after 200 ms with the activity and the new fragment.
                    new Handler().postDelayed(new HiddenComposeFragmentRemover(mainActivity, ComposeFragment2), 200L);
                    Bundle bundle = new Bundle();
                    bundle.putLong("chatRoomId", h);
                    bundle.putInt("identifier", targetUserId);
                    bundle.putBoolean("forward", false);
                    bundle.putLong("contact_id", 0);
                    bundle.putString("playerAction", null);
                    // This check and the -1 check below never pass here, so "parent" and
                    // "messageToShow" are never set.
                    if (!TextUtils.isEmpty("")) {
                        bundle.putString("parent", "");
                    }
                    if (valueOf.longValue() != -1) {
                        bundle.putLong("messageToShow", valueOf.longValue());
                    }
                    bundle.putBoolean("isSecretChat", false);
                    ComposeFragment2.setArguments(bundle);
                    // 16908290 is android.R.id.content, so the fragment is added over the whole
                    // content area.
                    mainActivity.addFragment(16908290, ComposeFragment2, "COMPOSE_TAG");
                    return;
                }
                AppUtils.showToast(LocaleHelper.getString(R.string.blocked_by_user), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserListAvatarClickListener(UserListFragment.UserListAdapter.UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }
}
