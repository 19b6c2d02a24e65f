/*
 * When run, hides the fragment's progress view with GONE, so it takes no layout space, and clears
 * the results adapter, passing null. It touches views, so it must run on the main thread.
 */
package unnamed;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final PublicSearchFragment host;

    public HideProgressRunnable(PublicSearchFragment publicSearchFragment) {
        this.host = publicSearchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PublicSearchFragment publicSearchFragment = this.host;
        publicSearchFragment.binding.progress.setVisibility(View.GONE);
        publicSearchFragment.resultsAdapter.clearItems(null);
    }
}
