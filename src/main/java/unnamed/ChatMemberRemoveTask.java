/*
 * Runnable that deletes a user's membership rows for one chatroom from the account's local chat
 * database.
 */
package unnamed;

public final class ChatMemberRemoveTask implements Runnable {
    public final ChatroomManager chatroomManager;
    public final long chatId;
    public final int userId;

    @Override
    public final void run() {
        ChatroomManager chatroomManager = this.chatroomManager;
        long chatId = this.chatId;
        int userId = this.userId;
        ChatDatabase database = ChatDatabase.getInstance(chatroomManager.accountId);
        // The clause matches both the id and its negation, so userId 42 removes rows in that
        // chatroom with user_id 42 or -42.
        database.db.delete("chatroom_member", new StringBuilder("chatroom_id=").append(chatId).append(" and (").append("user_id").append(" = ").append(userId).append(" or ").append("user_id").append(" = ").append(userId * -1).append(")").toString(), null);
    }

    public ChatMemberRemoveTask(ChatroomManager chatroomManager, long chatId, int userId) {
        this.chatroomManager = chatroomManager;
        this.chatId = chatId;
        this.userId = userId;
    }
}
