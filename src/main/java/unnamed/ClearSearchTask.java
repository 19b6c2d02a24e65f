package unnamed;

public final class ClearSearchTask implements Runnable {
    public final ChatSearchFragment2 fragment;

    public ClearSearchTask(ChatSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.resultsAdapter != null) {
            fragment.resultsAdapter.items.clear();
            fragment.resultsAdapter.notifyDataSetChanged();
        }
        fragment.refreshResults(false);
    }
}
