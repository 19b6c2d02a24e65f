/*
 * Ends a public search load: hides the progress indicator if the view still exists, then refreshes
 * results, passing true only when loading is done and no adapter, or an empty one, holds results.
 */
package unnamed;

import android.view.View;

public final class LoadingChangedTask implements Runnable {
    public final PublicSearchFragment fragment;
    public final boolean done;

    public LoadingChangedTask(PublicSearchFragment fragment, boolean done) {
        this.fragment = fragment;
        this.done = done;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.progress.setVisibility(View.GONE);
        }
        fragment.refreshResults(done && (fragment.resultsAdapter == null || fragment.resultsAdapter.getItemCount() == 0));
    }
}
