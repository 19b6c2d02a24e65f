package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.ConversationCell;

public class AvatarClickListener implements View.OnClickListener {

    public final ConversationCell cell;
    public final ChatListAdapter.ChatViewHolder holder;

    public AvatarClickListener(ConversationCell cell) {
        this.cell = cell;
        this.holder = null;
    }

    /** A call log row's avatar: a tap opens the peer's profile, as a tap on the row does. */
    public AvatarClickListener(ChatListAdapter.ChatViewHolder holder) {
        this.cell = null;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder != null) {
            new AdapterItemClickListener(holder).onClick(v);
            return;
        }
        // The cell's listener must be a ConversationListener, or the cast throws
        // ClassCastException.
        ConversationCell.ConversationCellListener l = cell.listener;
        l.onAvatarClick(cell);
    }
}
