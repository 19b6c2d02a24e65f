package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The chat screen's task on the global queue (ComposeReloadClickListener): reloads the open chat's
 * messages from its latest one. MessageController does the load on its own thread.
 */
public final class ComposeFragmentTask implements Runnable {
    public final ComposeFragment fragment;

    public ComposeFragmentTask(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageController.getInstance(BaseFragment.accountId).reloadMessages();
    }
}
