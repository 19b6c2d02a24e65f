package unnamed;

import android.view.View;

public final class ChatroomAvatarClickListener implements View.OnClickListener {
    public final ChatroomAdapter.ChatroomViewHolder holder;

    public ChatroomAvatarClickListener(ChatroomAdapter.ChatroomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.getLayoutPosition() >= 0) {
            holder.adapter.activity.showHideComposeFragment(holder.adapter.chatrooms.get(holder.getLayoutPosition()).chatroomId, null, true);
        }
    }
}
