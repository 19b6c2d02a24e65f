package unnamed;

/** Removes the private chatroom with a deleted user from the database. */
public final class ChatroomDeleteTask implements Runnable {
    public final ChatroomManager manager;
    public final int userId;

    public ChatroomDeleteTask(ChatroomManager manager, int userId) {
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void run() {
        ChatDatabase.getInstance(manager.accountId).deleteChatroom(userId);
    }
}
