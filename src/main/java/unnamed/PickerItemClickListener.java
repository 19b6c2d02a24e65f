/*
 * Click handler for one chat row that toggles the matching entry of the account's chatroom search
 * results in the adapter's selection.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PickerItemClickListener implements View.OnClickListener {
    public final ChatroomAdapter3 adapter;
    public final ChatroomAdapter3.ChatViewHolder holder;

    public PickerItemClickListener(ChatroomAdapter3 chatroomSearchAdapter, ChatroomAdapter3.ChatViewHolder chatViewHolder) {
        this.adapter = chatroomSearchAdapter;
        this.holder = chatViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChatroomAdapter3 chatAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // -1 is RecyclerView.NO_POSITION, the value while the holder has no bound position. The
        // size check stops get from throwing when the search results shrank after the row was
        // bound.
        if (holder.getAdapterPosition() != -1 &&
                holder.getAdapterPosition() < ChatroomManager.getInstance(chatAdapter.accountId).searchResults.size()) {
            chatAdapter.selection.toggleSelection(
                    ChatroomManager.getInstance(chatAdapter.accountId).searchResults.get(holder.getAdapterPosition()));
        }
    }
}
