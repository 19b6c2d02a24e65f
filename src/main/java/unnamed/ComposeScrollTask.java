/*
 * Records in the account's message controller whether the compose fragment's tertiary list is at
 * its end or mid-way. Does nothing once the fragment has no view.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeScrollTask implements Runnable {
    public final ComposeFragment fragment;

    @Override
    public final void run() {
        ComposeFragment composeFragment = this.fragment;
        if (composeFragment.getView() == null) {
            return;
        }
        // Direction 1 asks whether the list can still scroll down; if it cannot, the list is at
        // the bottom.
        if (composeFragment.binding.tertiaryList.canScrollVertically(1)) {
            MessageController.getInstance(BaseFragment.accountId).setScrollPosition(ScrollPosition.MID);
        } else {
            MessageController.getInstance(BaseFragment.accountId).setScrollPosition(ScrollPosition.END);
        }
    }

    public ComposeScrollTask(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
