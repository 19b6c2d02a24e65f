package unnamed;

public final class DeferredFileUpdate implements Runnable {
    public final PublicSearchFragment fragment;
    public final String query;

    public DeferredFileUpdate(PublicSearchFragment chatSearchFragment2, String query) {
        this.fragment = chatSearchFragment2;
        this.query = query;
    }

    @Override
    public final void run() {
        PublicSearchFragment chatSearchFragment2 = this.fragment;
        String searchQuery = this.query;
        // Clears the fragment's pending-task reference before searching; while offline the query
        // is dropped and nothing reschedules it.
        chatSearchFragment2.pendingSearch = null;
        if (AppUtils.isConnected()) {
            chatSearchFragment2.searchPresenter.search(searchQuery);
        }
    }
}
