/*
 * Runnable that switches a search fragment between its progress indicator and its result list.
 * When show is true it makes the progress view visible and sets the list to GONE; otherwise it
 * does the reverse.
 */
package unnamed;

import android.view.View;

public final class ShowHideRunnable implements Runnable {
    public final PublicSearchFragment host;
    public final boolean show;

    @Override
    public final void run() {
        PublicSearchFragment publicSearchFragment = this.host;
        boolean show = this.show;
        SearchListBinding searchListBinding = publicSearchFragment.binding;
        // Does nothing unless both views are bound, but binding itself must be non-null because it
        // is dereferenced without a check.
        if (searchListBinding.progress != null && searchListBinding.recyclerView != null) {
            if (show) {
                publicSearchFragment.binding.progress.setVisibility(View.VISIBLE);
                publicSearchFragment.binding.recyclerView.setVisibility(View.GONE);
                return;
            }
            publicSearchFragment.binding.progress.setVisibility(View.GONE);
            publicSearchFragment.binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public ShowHideRunnable(PublicSearchFragment publicSearchFragment, boolean show) {
        this.host = publicSearchFragment;
        this.show = show;
    }
}
