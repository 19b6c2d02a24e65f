/*
 * Forwards every view click to the action-button handler of the compose fragment given to the
 * constructor.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeActionClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.onActionButtonClick();
    }

    public ComposeActionClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
