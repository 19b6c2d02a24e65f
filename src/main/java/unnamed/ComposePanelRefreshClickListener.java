package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public class ComposePanelRefreshClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public ComposePanelRefreshClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The panel is toggled first so that refreshViews sees the new panel state.
        fragment.togglePanel(false, true);
        fragment.refreshViews();
    }
}
