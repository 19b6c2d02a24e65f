package unnamed;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final PublicSearchFragment host;

    public HideProgressRunnable(PublicSearchFragment chatSearchFragment2) {
        this.host = chatSearchFragment2;
    }

    /**
     * Hides the progress view (8 is View.GONE) and clears the shown results.
     */
    @Override // java.lang.Runnable
    public final void run() {
        PublicSearchFragment chatSearchFragment2 = this.host;
        chatSearchFragment2.binding.progress.setVisibility(View.GONE);
        chatSearchFragment2.resultsAdapter.clearItems(null);
    }
}
