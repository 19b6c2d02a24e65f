/*
 * On a click, refreshes the compose fragment and shows a "Refreshed" message.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class RefreshClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RefreshClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.refresh();
        // The refresh call comes first, so the message appears after refresh() has returned.
        AppUtils.show("Refreshed", 0);
    }
}
