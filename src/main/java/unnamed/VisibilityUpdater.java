package unnamed;

import android.view.View;

/**
 * Runnable that toggles a fragment's progress view; showing it also clears the adapter's data.
 */
public final class VisibilityUpdater implements Runnable {
    public final PublicSearchFragment fragment;
    public final boolean show;

    public VisibilityUpdater(PublicSearchFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public final void run() {
        PublicSearchFragment publicSearchFragment = this.fragment;
        boolean show = this.show;
        if (show) {
            publicSearchFragment.resultsAdapter.clearItems(null);
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        publicSearchFragment.binding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
