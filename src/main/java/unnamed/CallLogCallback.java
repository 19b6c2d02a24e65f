package unnamed;

import android.view.View;

import java.util.List;

/** Hands the loaded call log to the call-log screen on the main thread; the empty view shows only with no calls. */
public final class CallLogCallback implements CallNotificationManager.CallsCallback {
    public final ListFragment fragment;

    public CallLogCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallsLoaded(List<MediaInfo> callList) {
        AppUtils.runOnUiThread(() -> {
            fragment.items.clear();
            if (callList != null) {
                fragment.items.addAll(callList);
            }
            if (fragment.adapter != null) {
                fragment.adapter.items = fragment.items;
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.scrollView != null) {
                fragment.scrollView.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
