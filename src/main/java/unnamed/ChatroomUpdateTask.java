/*
 * Runnable that writes one chatroom model into the account's chat database, keyed by the model's
 * user id. The model's fields are read when the task runs, not when it is created.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

public final class ChatroomUpdateTask implements Runnable  {
    public final int accountId;
    public final ChatroomModel chatroom;

    @Override
    public final void run() {
        ChatDatabase.getInstance(accountId).updateChatroom(chatroom.userId, chatroom);
    }

    public ChatroomUpdateTask(int n, ChatroomModel chatroomModel) {
        this.accountId = n;
        this.chatroom = chatroomModel;
    }
}
