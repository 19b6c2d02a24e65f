/*
 * Tells the ChatState's adapter that its whole data set changed, forcing a rebind.
 */
package unnamed;

public final class ListRefreshTask implements Runnable {
    public final ChatState fragment;

    public ListRefreshTask(ChatState fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
