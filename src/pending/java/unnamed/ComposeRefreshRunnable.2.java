package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Posts a list refresh, passing true, on the handler's outer fragment.
 */
public final class ComposeRefreshRunnable implements Runnable {
    public final ComposeFragment.RefreshHandler owner;

    public ComposeRefreshRunnable(ComposeFragment.RefreshHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        this.owner.outer.refreshList(true);
    }
}
