/*
 * Runnable that tidies a public search fragment's results list, then asks the fragment to refresh
 * its results with false.
 */
package unnamed;

import java.util.List;

public final class RemoveTrailingItemRunnable implements Runnable {
    public final PublicSearchFragment fragment;

    public RemoveTrailingItemRunnable(PublicSearchFragment publicSearchFragment) {
        this.fragment = publicSearchFragment;
    }

    /**
     * Removes a trailing SearchResultsPlaceholder from the results adapter, then refreshes results.
     */
    @Override
    public final void run() {
        PublicSearchFragment publicSearchFragment = this.fragment;
        ItemList chatListAdapter3 = publicSearchFragment.resultsAdapter;
        List<Object> items = chatListAdapter3.items;
        // The null and size checks guard the read at size minus one, which would throw on an empty
        // list; with three items whose last is a placeholder, index 2 is removed.
        if (items != null && items.size() > 0) {
            List<Object> currentItems = chatListAdapter3.items;
            if (currentItems.get(currentItems.size() - 1) instanceof SearchResultsPlaceholder) {
                chatListAdapter3.removeItem(chatListAdapter3.items.size() - 1);
            }
        }
        // The refresh runs whether or not an item was removed.
        publicSearchFragment.refreshResults(false);
    }
}
