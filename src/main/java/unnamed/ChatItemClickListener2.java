package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

/**
 * The avatar of a row in one user's call log: a tap or a long press opens the peer's profile,
 * unless the peer is deleted or blocked.
 */
public final class ChatItemClickListener2 implements View.OnClickListener, View.OnLongClickListener {
    public final UserListFragment.UserListAdapter.UserViewHolder holder;

    public ChatItemClickListener2(UserListFragment.UserListAdapter.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        UserListFragment fragment = holder.fragment();
        if (position < 0 || position >= fragment.adapter.items.size()) {
            return;
        }
        MediaInfo call = fragment.adapter.items.get(position);
        if (call.isDeleted() || call.isBlocked()) {
            return;
        }
        int peerId = call.getSimSlotFor(BaseFragment.accountId);
        if (ContactsController.getInstance(BaseFragment.accountId).isWhiteListed(peerId)) {
            AppUtils.showToastText(LocaleHelper.getString(R.string.no_access_in_this_community), 0);
        } else {
            fragment.activity.openProfile(String.valueOf(peerId));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        onClick(view);
        return true;
    }
}
