/*
 * Shared task that fetches page 1 of messages for the current account's selected folder. It passes
 * the manager's priority value as the second argument, as ChatListScrollListener does for later
 * pages.
 */
package unnamed;

public final class ChatListLoadTask implements Runnable {
    public static final ChatListLoadTask INSTANCE = new ChatListLoadTask();

    @Override
    public void run() {
        int accountId = BaseFragment.accountId;
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        manager.fetchMessagesAsync(1, manager.priority, ChatRoomRegistry.getInstance(accountId).getSelectedId(), true);
    }
}
