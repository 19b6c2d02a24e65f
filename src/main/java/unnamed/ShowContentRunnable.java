/*
 * Switches a web view screen from its loading state to its content. It hides the progress view and
 * shows the content view.
 */
package unnamed;

import android.view.View;

public final class ShowContentRunnable
implements Runnable {
    public final WebViewFragment.JsBridge bridge;

    public ShowContentRunnable(WebViewFragment.JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    /**
     * It changes views, so it must run on the UI thread, for example after being posted from the
     * JavaScript bridge.
     */
    @Override
    public final void run() {
        this.bridge.fragment.binding.progressView.setVisibility(View.GONE);
        this.bridge.fragment.binding.contentView.setVisibility(View.VISIBLE);
    }
}
