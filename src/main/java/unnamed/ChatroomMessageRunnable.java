/*
 * Writes a chat room's current unread-message count into the chat database of the account reached
 * through the callback's enclosing objects.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomMessageRunnable implements Runnable {
    public final ChatroomModel chatroom;
    public final MessageCallback2 callback;

    @Override
    public final void run() {
        MessageCallback2 callback = this.callback;
        ChatroomModel room = this.chatroom;
        // The account id is read through two levels of enclosing objects, which selects the
        // per-account database instance.
        ChatDatabase db = ChatDatabase.getInstance(callback.outer.outer.accountId);
        db.updateUnreadCount(room.id, room.details.unreadMessages);
    }

    public ChatroomMessageRunnable(MessageCallback2 callback, ChatroomModel chatroom) {
        super();
        this.callback = callback;
        this.chatroom = chatroom;
    }
}
