package unnamed;

/**
 * Refreshes one changed row when a position is pending; otherwise it refreshes the whole list.
 */
public final class ChatStateListRefreshTask implements Runnable {
    public final ChatState chatState;

    public ChatStateListRefreshTask(ChatState chatState) {
        this.chatState = chatState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatState chatState = this.chatState;
        int position = chatState.pendingPosition;
        // The value -1 means no single row is pending.
        if (position != -1) {
            chatState.recyclerAdapter.notifyItemChanged(position);
        } else {
            chatState.refreshList();
        }
    }
}
