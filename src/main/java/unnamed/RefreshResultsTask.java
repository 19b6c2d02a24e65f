/*
 * Hides the search progress and shows the results list only when it has something to show. It does
 * nothing when the fragment's binding is null.
 */
package unnamed;

import android.view.View;

public final class RefreshResultsTask implements Runnable {
    public final PublicSearchFragment fragment;
    public final boolean empty;

    public RefreshResultsTask(PublicSearchFragment fragment, boolean empty) {
        this.fragment = fragment;
        this.empty = empty;
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.progress.setVisibility(View.GONE);
        // The list counts as empty when the caller says so, when there is no adapter, or when the
        // adapter has no items; for example, empty=false with 0 items still hides the list.
        boolean nothing = empty || fragment.resultsAdapter == null || fragment.resultsAdapter.getItemCount() == 0;
        fragment.binding.contentLayout.setVisibility(View.VISIBLE); // it holds the list as well as the progress
        fragment.binding.recyclerView.setVisibility(nothing ? View.GONE : View.VISIBLE);
    }
}
