/*
 * Calls refresh on the ComposeFragment held by the given RefreshCallback when run.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeRefreshTask implements Runnable {
    public final ComposeFragment.RefreshCallback wrapper;

    public ComposeRefreshTask(ComposeFragment.RefreshCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        ComposeFragment fragment = wrapper.composeFragment;
        String tag = ComposeFragment.TAG;
        fragment.refresh();
    }
}
