/*
 * Callback object tied to one fragment. Status changes go to AppUtils.notifyEvent with the item,
 * URL, status and name, together with the fragment and its activity, and start and finish are
 * delegated to CallbackHelper with this callback.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Passes what the link resolver found to AppUtils for the hosting fragment's activity, which
 * opens a found chat.
 */
public final class DownloadCallback3 implements DownloadCallback {
    public final Fragment fragment;

    @Override
    public final void onStatusChanged(Object item, String url, int status, String name, long size) {

        Fragment fragment = this.fragment;
        try {
            AppUtils.notifyEvent(BaseFragment.accountId, fragment.getActivity(), fragment, item, url, 0L, status, name);
        } catch (Exception e) {
            // Any exception from the handler is logged as a warning and swallowed, so the caller
            // of onStatusChanged never sees it.
            Log.w("DownloadCallback3", "Event handler failed; found chat not opened", e);
            Object errorState = AppUtils.errorState;

        }
    }

    public DownloadCallback3(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
        CallbackHelper.onStarted(this);
    }

    @Override
    public void onFinished() {
        CallbackHelper.onFinished(this);
    }
}
