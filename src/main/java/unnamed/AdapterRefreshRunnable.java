/*
 * Wraps a chat state so that a data-set change notification on that state's adapter can be posted
 * and run later as a Runnable.
 */
package unnamed;

public final class AdapterRefreshRunnable implements Runnable {
    public final ChatState state;

    @Override
    public final void run() {
        this.state.adapter.notifyDataSetChanged();
    }

    public AdapterRefreshRunnable(ChatState state) {
        super();
        this.state = state;
    }
}
