package unnamed;

/**
 * Refreshes the chat screen once a message with a reply keyboard has come in.
 */
public final class ComposeRefreshTask3 implements Runnable {
    public final ComposeMessageListener3 listener;

    public ComposeRefreshTask3(ComposeMessageListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.getView() != null) {
            listener.fragment.refreshView();
        }
    }
}
