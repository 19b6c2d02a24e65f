/*
 * Dialog button handler that unpins the chat shown by a row and then refreshes the adapter's room
 * list. The chat is looked up from the row's layout position once, when the listener is built.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.model.ChatroomModel;

public class ChatroomDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatroomAdapter.ChatroomViewHolder holder;
    private final ChatroomModel chatroom;

    public ChatroomDialogClickListener(ChatroomAdapter.ChatroomViewHolder holder) {
        this.holder = holder;
        int position = holder.getLayoutPosition();
        // A negative layout position, meaning the row is not laid out, leaves chatroom null, and
        // the contains check in onClick then decides whether anything happens.
        this.chatroom = position < 0 ? null : holder.adapter.chatrooms.get(position);
    }

    @Override
    public void onClick(DialogInterface anInterface, int i) {
        // The chat is the row's, captured when this listener was created; it is unpinned only
        // while the current list still holds it.
        if (!holder.adapter.chatrooms.contains(chatroom)) {
            return;
        }
        // The callback's onStart reloads the adapter's rooms so the unpinned chat is redrawn, and
        // its onStop does nothing.
        MentionCache.getInstance(holder.adapter.accountId).unpin(chatroom.chatId, true,
                new TimedResultCallback(chatroom.chatId) {
                    @Override
                    public void onStart() {
                        holder.adapter.refreshChatrooms();
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }
}
