package unnamed;

import android.content.DialogInterface;

public class ChatroomDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatroomAdapter.ChatroomViewHolder holder;
    private final Object chatroom;

    public ChatroomDialogClickListener(ChatroomAdapter.ChatroomViewHolder holder) {
        this.holder = holder;
        int position = holder.getLayoutPosition();
        this.chatroom = position < 0 ? null : holder.adapter.chatrooms.get(position);
    }

    @Override
    public void onClick(DialogInterface anInterface, int i) {
        // The chat id is read from the row captured when this listener was created, looked up
        // again in the current list so that it still points at the same chat.
        int position = holder.adapter.chatrooms.indexOf(chatroom);
        if (position < 0) {
            return;
        }
        MentionCache.getInstance(holder.adapter.accountId).unpin(holder.adapter.chatrooms
                        .get(position).chatId, true,
                new TimedResultCallback(holder.adapter.chatrooms
                        .get(position).chatId) {
                    @Override
                    public void onStart() {
                        // The list is refreshed when the callback starts. onStop does nothing.
                        holder.adapter.refreshChatrooms();
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }
}
