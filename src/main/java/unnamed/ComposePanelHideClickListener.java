/*
 * Holds one compose fragment; each click asks it to hide its panel, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Click handler that hides the compose fragment's panel.
 */
public class ComposePanelHideClickListener implements View.OnClickListener {
    public final ComposeFragment composeFragment;

    public ComposePanelHideClickListener(ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks pass the same false value each time.
        composeFragment.setPanelVisible(false);
    }
}
