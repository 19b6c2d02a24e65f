/*
 * Opens user info for a conversation cell on long-press, unless the cell is in a share screen.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.ConversationCell;
import com.pelbenix.messenger.model.ChatroomModel;

public class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationCell cell;

    public ConversationLongClickListener(ConversationCell conversationCell) {
        this.cell = conversationCell;
    }

    @Override
    public boolean onLongClick(View view) {
        final Fragment presenter = cell.cellManager.fragment;
        // In a ShareFragment the long-press does nothing, but it is still consumed.
        if (!(presenter instanceof ShareFragment)) {
            ChatroomModel chatroom = cell.chatroom;
            // Hidden chatrooms and ids of zero or below never open the user info screen.
            if (chatroom != null && !chatroom.hidden && chatroom.chatroomId > 0) {
                ((MainActivity) presenter.getActivity()).openUserInfoFragment(cell.chatroom.chatroomId);
            }
        }
        // Returning true in every case marks the long-press as handled, so no regular click
        // follows it.
        return true;
    }
}
