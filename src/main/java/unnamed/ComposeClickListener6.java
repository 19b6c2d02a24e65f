package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Click handler that hides the compose fragment's panel.
 */
public class ComposeClickListener6 implements View.OnClickListener {
    public final ComposeFragment composeFragment;

    public ComposeClickListener6(ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }

    @Override
    public void onClick(View v) {
        composeFragment.setPanelVisible(false);
    }
}
