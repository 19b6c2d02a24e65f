package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public final class ComposeRefreshRunnable implements Runnable {
    public final ComposeFragment fragment;

    @Override
    public final void run() {
        ComposeFragment fragment = this.fragment;
        fragment.getClass();
        // Reloads the messages from the shared pending list held by SmsApp.
        fragment.updateMessages(true, SmsApp.pendingMessages);
    }

    public ComposeRefreshRunnable(ComposeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
