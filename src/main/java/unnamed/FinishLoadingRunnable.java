package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** Ends the compose screen's loading state after its progress dialog was cancelled. */
public final class FinishLoadingRunnable implements Runnable {
    public final ComposeFragment fragment;

    public FinishLoadingRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
