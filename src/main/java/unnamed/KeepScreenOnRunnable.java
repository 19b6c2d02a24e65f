/*
 * Turns the keep-screen-on window flag on or off for the activity hosting the bridge's fragment,
 * using the value captured at construction.
 */
package unnamed;

import android.view.WindowManager;

public final class KeepScreenOnRunnable implements Runnable {
    public final WebViewFragment.JsBridge fragmentHolder;
    public final boolean keepScreenOn;

    @Override
    public final void run() {
        WebViewFragment.JsBridge jsBridge = this.fragmentHolder;
        boolean keepOn = this.keepScreenOn;
        // A fragment no longer attached has no activity, so the call then does nothing.
        if (jsBridge.fragment.getActivity() != null) {
            if (keepOn) {
                jsBridge.fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                jsBridge.fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public KeepScreenOnRunnable(WebViewFragment.JsBridge jsBridgeFragmentHolder, boolean keepScreenOn) {
        this.fragmentHolder = jsBridgeFragmentHolder;
        this.keepScreenOn = keepScreenOn;
    }
}
