package unnamed;

import android.content.DialogInterface;

public class ChatroomDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatroomAdapter.ChatroomViewHolder holder;

    public ChatroomDialogClickListener(ChatroomAdapter.ChatroomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface anInterface, int i) {
        // The chat id is read from the row at the holder's current layout position. That position
        // must still point at the same chat when the dialog button is pressed.
        MentionCache.getInstance(holder.adapter.accountId).unpin(holder.adapter.chatrooms
                        .get(holder.getLayoutPosition()).chatId, true,
                new TimedResultCallback(holder.adapter.chatrooms
                        .get(holder.getLayoutPosition()).chatId) {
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
