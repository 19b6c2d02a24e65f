package unnamed;

import java.util.List;

public final class ListUpdateTask implements Runnable {
    public final PublicSearchFragment fragment;
    public final List items;

    public ListUpdateTask(PublicSearchFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public final void run() {
        // Skipped when the fragment is no longer visible. Every appended item is announced as one
        // inserted range.
        if (fragment.isVisible()) {
            ItemList adapter = fragment.resultsAdapter;
            if (items != null && items.size() > 0) {
                int size = adapter.items.size();
                adapter.items.addAll(items);
                adapter.notifyItemRangeInserted(size, items.size());
            }
            fragment.refreshResults(false);
        }
    }
}
