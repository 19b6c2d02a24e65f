/*
 * Refreshes a compose screen when run, by one of two routes fixed at construction. It either asks
 * a refresh handler's enclosing fragment to refresh its list, or hands the app's pending messages
 * to a fragment directly.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public final class ComposeRefreshRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final ComposeFragment.RefreshHandler owner;

    @Override
    public final void run() {
        // Each constructor sets exactly one of the two fields. The handler route is checked first
        // and returns early.
        if (this.owner != null) {
            this.owner.outer.refreshList(true);
            return;
        }
        ComposeFragment fragment = this.fragment;
        // Throws NullPointerException here if the runnable was built with a null fragment.
        fragment.getClass();
        fragment.updateMessages(true, SmsApp.pendingMessages);
    }

    public ComposeRefreshRunnable(ComposeFragment fragment) {
        super();
        this.fragment = fragment;
        this.owner = null;
    }

    public ComposeRefreshRunnable(ComposeFragment.RefreshHandler handler) {
        this.fragment = null;
        this.owner = handler;
    }
}
