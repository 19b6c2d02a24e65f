/*
 * Runnable that inserts one item into the results adapter of PublicSearchFragment, notifies the
 * adapter of that row and then refreshes the results.
 */
package unnamed;

public final class ItemInsertedTask implements Runnable {
    public final PublicSearchFragment fragment;
    public final int index;
    public final Object item;

    public ItemInsertedTask(PublicSearchFragment fragment, int index, Object item) {
        this.fragment = fragment;
        this.index = index;
        this.item = item;
    }

    @Override
    public void run() {
        ItemList adapter = fragment.resultsAdapter;
        // Clamps the index to the range 0 to size: with 3 items, 10 becomes 3 (an append) and -2
        // becomes 0, so add never throws.
        int position = Math.max(0, Math.min(index, adapter.items.size()));
        adapter.items.add(position, item);
        adapter.notifyItemInserted(position);
        fragment.refreshResults(false);
    }
}
