/*
 * Serves two kinds of list rows, fixed by the constructor used: exactly one of holder and
 * userHolder is non-null. On click it reads the row's MediaInfo at the holder's current adapter
 * position. It then runs a StartOutgoingCallTask with the SIM slot chosen for the account and the
 * call's video flag.
 */
package unnamed;

import android.view.View;

/** A call log row's call icon: calls the peer back, with video if the logged call had it. */
public final class IconClickListener implements View.OnClickListener {
    public final ChatListAdapter.ChatViewHolder holder;
    public final UserListFragment.UserListAdapter.UserViewHolder userHolder;

    public IconClickListener(ChatListAdapter.ChatViewHolder holder) {
        this.holder = holder;
        this.userHolder = null;
    }

    /** A row of one user's call log (UserListFragment). */
    public IconClickListener(UserListFragment.UserListAdapter.UserViewHolder userHolder) {
        this.holder = null;
        this.userHolder = userHolder;
    }

    @Override
    public void onClick(View view) {
        if (userHolder != null) {
            int position = userHolder.getAdapterPosition();
            UserListFragment fragment = userHolder.adapter.fragment;
            // RecyclerView reports -1 for a row with no position, for example during removal. Such
            // clicks, and positions past the list end, are ignored.
            if (position < 0 || position >= fragment.adapter.items.size()) return;
            MediaInfo call = fragment.adapter.items.get(position);
            // This branch takes the account from BaseFragment.accountId, while the chat-list
            // branch below uses the adapter's accountIndex.
            new StartOutgoingCallTask(fragment.activity, call.getSimSlotFor(BaseFragment.accountId), call.isVideo()).run();
            return;
        }
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        MediaInfo call = holder.adapter.items.get(position);
        new StartOutgoingCallTask(holder.adapter.activity, call.getSimSlotFor(holder.adapter.accountIndex), call.isVideo()).run();
    }
}
