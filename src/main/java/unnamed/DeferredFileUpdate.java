/*
 * Runs a search the fragment deferred: it clears pendingSearch, then passes the stored query to
 * the search presenter only when AppUtils reports a connection.
 */
package unnamed;

public final class DeferredFileUpdate implements Runnable {
    public final PublicSearchFragment fragment;
    public final String query;

    public DeferredFileUpdate(PublicSearchFragment publicSearchFragment, String query) {
        this.fragment = publicSearchFragment;
        this.query = query;
    }

    @Override
    public final void run() {
        PublicSearchFragment publicSearchFragment = this.fragment;
        String searchQuery = this.query;
        publicSearchFragment.pendingSearch = null;
        if (AppUtils.isConnected()) {
            publicSearchFragment.searchPresenter.search(searchQuery);
        }
    }
}
