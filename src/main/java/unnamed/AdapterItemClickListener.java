/*
 * Handles a tap on a chat list row: if the row's item is neither deleted nor blocked, it opens the
 * profile for the id that item gives for the adapter's account, or shows a no-access toast when
 * that account's ContactsController whitelists the id. Any exception is printed and swallowed, so
 * a tap on a row whose position is -1 does nothing.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final ChatListAdapter.ChatViewHolder holder;

    public AdapterItemClickListener(ChatListAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChatListAdapter.ChatViewHolder chatViewHolder = holder;
        try {
            if (!chatViewHolder.adapter.items.get(chatViewHolder.getAdapterPosition()).isDeleted() && !chatViewHolder.adapter.items.get(chatViewHolder.getAdapterPosition()).isBlocked()) {
                int peerId = chatViewHolder.adapter.items.get(chatViewHolder.getAdapterPosition()).getSimSlotFor(chatViewHolder.adapter.accountIndex);
                if (ContactsController.getInstance(chatViewHolder.adapter.accountIndex).isWhiteListed(peerId)) {
                    AppUtils.showToastText(LocaleHelper.getString(R.string.no_access_in_this_community), 0);
                } else {
                    chatViewHolder.adapter.activity.openProfile(String.valueOf(peerId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
