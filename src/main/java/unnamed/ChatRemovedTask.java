package unnamed;

/**
 * Queued by {@link RemoveChatClickListener}: removes the current chat of the current account from
 * the local list and database, telling the list it changed.
 */
public final class ChatRemovedTask implements Runnable {
    public static final ChatRemovedTask INSTANCE = new ChatRemovedTask();

    @Override
    public final void run() {
        ChatroomManager manager = ChatroomManager.getInstance(BaseFragment.accountId);
        manager.removeChatroom(manager.currentChatroomId, true);
    }
}
