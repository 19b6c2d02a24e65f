/*
 * Marks the holder's fragment as loading and reopens the account's current chatroom.
 */
package unnamed;

public final class ComposeErrorRunnable implements Runnable {
    public final ComposeRefreshHolder holder;

    @Override
    public final void run() {
        ComposeRefreshHolder composeRefreshHolder = holder;
        composeRefreshHolder.fragment.setLoading(true);
        // The current chatroom is looked up when the runnable runs.
        composeRefreshHolder.fragment.openChatroom(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.chatroomId, false);
    }

    public ComposeErrorRunnable(ComposeRefreshHolder holder) {
        this.holder = holder;
    }
}
