/*
 * Runnable that inserts a batch of search results into a PublicSearchFragment's adapter at a given
 * position and then calls refreshResults(false).
 */
package unnamed;

import java.util.List;

public final class ListInsertTask implements Runnable {
    public final PublicSearchFragment owner;
    public final List items;
    public final int position;

    public ListInsertTask(PublicSearchFragment publicSearchFragment, List list, int i) {
        this.owner = publicSearchFragment;
        this.items = list;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PublicSearchFragment publicSearchFragment = this.owner;
        List list = this.items;
        int i = this.position;
        ItemList adapter = publicSearchFragment.resultsAdapter;
        adapter.getClass();
        // A null or empty list, or a negative position, skips the insert but still triggers the
        // refresh.
        if (list != null && list.size() > 0 && i >= 0) {
            // an out-of-range position inserts at the top
            if (i > adapter.items.size()) {
                i = 0;
            }
            // Example: 3 items at position 10 in a 5-item list are placed at 0 to 2, and the
            // notified range is (0, 3).
            adapter.items.addAll(i, list);
            adapter.notifyItemRangeInserted(i, list.size());
        }
        publicSearchFragment.refreshResults(false);
    }
}
