package unnamed;

/**
 * Refreshes the whole chat adapter; run it on the UI thread.
 */
public final class ChatStateNotifyAdapterRunnable implements Runnable {
    public final ChatState owner;

    public ChatStateNotifyAdapterRunnable(ChatState chatState) {
        this.owner = chatState;
    }

    @Override
    public final void run() {
        this.owner.adapter.notifyDataSetChanged();
    }
}
