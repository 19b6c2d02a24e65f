package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.ConversationCell;

public class AvatarClickListener implements View.OnClickListener {

    public final ConversationCell cell;
    public final ChatListAdapter.ChatViewHolder holder;
    public final SettingsFragment fragment;

    public AvatarClickListener(ConversationCell cell) {
        this.cell = cell;
        this.holder = null;
        this.fragment = null;
    }

    /** A call log row's avatar: a tap opens the peer's profile, as a tap on the row does. */
    public AvatarClickListener(ChatListAdapter.ChatViewHolder holder) {
        this.cell = null;
        this.holder = holder;
        this.fragment = null;
    }

    /** The channel creation screen's avatar: a tap opens the photo picker for it. */
    public AvatarClickListener(SettingsFragment fragment) {
        this.cell = null;
        this.holder = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (holder != null) {
            new AdapterItemClickListener(holder).onClick(v);
            return;
        }
        if (fragment != null) {
            fragment.inputHelper.setKeyboardVisible(fragment.binding.nameInput, false);
            BackStackFragment.showInFragment(fragment, com.pelbenix.messenger.R.id.content, false, 101);
            return;
        }
        // The cell's listener must be a ConversationListener, or the cast throws
        // ClassCastException.
        cell.listener.onAvatarClick(cell);
    }
}
