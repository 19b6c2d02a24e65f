package unnamed;

public final class DelayedSearchTask implements Runnable {
    public final ChatSearchFragment2 fragment;
    public final String query;

    public DelayedSearchTask(ChatSearchFragment2 fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run() {
        fragment.pendingSearch = null;
        fragment.searchPresenter.search(query);
    }
}
