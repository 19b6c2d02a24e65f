package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomMessageRunnable implements Runnable {
    public final ChatroomModel chatroom;
    public final MessageCallback callback;

    @Override
    public final void run() {
        MessageCallback callback = this.callback;
        ChatroomModel room = this.chatroom;
        ChatDatabase db = ChatDatabase.getInstance(callback.outer.outer.accountId);
        // Stores the room's current unread count in the account's database.
        db.updateUnreadCount(room.id, room.details.unreadMessages);
    }

    public ChatroomMessageRunnable(MessageCallback callback, ChatroomModel chatroom) {
        super();
        this.callback = callback;
        this.chatroom = chatroom;
    }
}
