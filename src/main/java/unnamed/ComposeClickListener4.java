package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public class ComposeClickListener4 implements View.OnClickListener {
    public final ComposeFragment fragment;

    public ComposeClickListener4(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The panel is toggled first so that refreshViews sees the new panel state.
        fragment.togglePanel(false, true);
        fragment.refreshViews();
    }
}
