package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PickerItemClickListener implements View.OnClickListener {
    public final ChatroomSearchAdapter adapter;
    public final ChatroomSearchAdapter.ChatViewHolder holder;

    public PickerItemClickListener(ChatroomSearchAdapter chatroomSearchAdapter, ChatroomSearchAdapter.ChatViewHolder chatViewHolder) {
        this.adapter = chatroomSearchAdapter;
        this.holder = chatViewHolder;
    }

    /**
     * Selects the matching search result, ignoring clicks while the position is -1 or past the
     * result list, which can happen during a data change.
     */
    @Override
    public final void onClick(View view) {
        ChatroomSearchAdapter chatAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        if (holder.getAdapterPosition() != -1 &&
                holder.getAdapterPosition() < ChatroomManager.getInstance(chatAdapter.accountId).searchResults.size()) {
            chatAdapter.selection.select(
                    ChatroomManager.getInstance(chatAdapter.accountId).searchResults.get(holder.getAdapterPosition()));
        }
    }
}
