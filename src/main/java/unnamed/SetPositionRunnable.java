/*
 * Runs one database update of a chatroom's stored position for the account of the given
 * ChatroomManager. The values are fixed at construction, so the write can be queued and run later.
 */
package unnamed;

public final class SetPositionRunnable implements Runnable {
    public final ChatroomManager chatController;
    public final long chatroomId;
    public final long position;

    @Override
    public void run() {
        ChatDatabase.getInstance(chatController.accountId)
                .updatePosition(this.chatroomId, this.position);
    }


    public SetPositionRunnable(ChatroomManager chatController, long chatroomId, long position) {
        this.chatController = chatController;
        this.chatroomId = chatroomId;
        this.position = position;
    }
}
