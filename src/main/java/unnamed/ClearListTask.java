/*
 * Runnable that empties the fragment's item list and reloads from its size, which is zero after
 * the clear, using the current search query.
 */
package unnamed;

public final class ClearListTask implements Runnable {
    public final ChatSearchFragment fragment;

    public ClearListTask(ChatSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChatSearchFragment fragment = this.fragment;
        fragment.items.clear();
        fragment.loadPage(fragment.items.size(), fragment.searchQuery);
    }
}
