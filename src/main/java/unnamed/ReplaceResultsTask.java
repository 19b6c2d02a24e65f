/*
 * Swaps the results adapter's items for the given list, leaving them empty when the list is null.
 * It then redraws the list and tells the fragment whether the results are now empty.
 */
package unnamed;

import java.util.List;

public final class ReplaceResultsTask implements Runnable {
    public final PublicSearchFragment fragment;
    public final List list;

    public ReplaceResultsTask(PublicSearchFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        ItemList adapter = fragment.resultsAdapter;
        adapter.items.clear();
        if (list != null) {
            adapter.items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        fragment.refreshResults(adapter.items.isEmpty());
    }
}
