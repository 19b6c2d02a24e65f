package unnamed;

import android.view.View;

/** A long press on a call log row's avatar opens the peer's profile, as a tap does. */
public final class AvatarLongClickListener implements View.OnLongClickListener {
    public final ChatListAdapter.ChatViewHolder holder;

    public AvatarLongClickListener(ChatListAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        new AdapterItemClickListener(holder).onClick(view);
        return true;
    }
}
