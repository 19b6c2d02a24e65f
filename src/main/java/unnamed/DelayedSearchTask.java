/*
 * Runs a deferred search. It first clears the fragment's pendingSearch, then passes the stored
 * query to the search presenter.
 */
package unnamed;

public final class DelayedSearchTask implements Runnable {
    public final PublicSearchFragment fragment;
    public final String query;

    public DelayedSearchTask(PublicSearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run() {
        fragment.pendingSearch = null;
        fragment.searchPresenter.search(query);
    }
}
