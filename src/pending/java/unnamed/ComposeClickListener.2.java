package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComposeFragment composeFragment = this.fragment;
        long messageId = composeFragment.pendingScrollMessageId;
        if (messageId > 0) {
            composeFragment.scrollToMessage(messageId, true);
        } else {
            composeFragment.getContentView().post(new RunnableFragment(composeFragment));
        }
    }

    public ComposeClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
