/*
 * Empties the public search result list and notifies its adapter, then asks the fragment to
 * refresh its results with false.
 */
package unnamed;

public final class ClearSearchTask implements Runnable {
    public final PublicSearchFragment fragment;

    public ClearSearchTask(PublicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.resultsAdapter != null) {
            fragment.resultsAdapter.items.clear();
            fragment.resultsAdapter.notifyDataSetChanged();
        }
        // Runs even when there is no adapter yet.
        fragment.refreshResults(false);
    }
}
