/*
 * Hides the public search fragment's content and shows its progress indicator, doing nothing once
 * the fragment's binding has been cleared.
 */
package unnamed;

import android.view.View;

public final class LoadStartTask implements Runnable {
    public final PublicSearchFragment fragment;

    public LoadStartTask(PublicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.contentLayout.setVisibility(View.GONE);
            fragment.binding.progress.setVisibility(View.VISIBLE);
        }
    }
}
