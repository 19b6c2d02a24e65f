/*
 * Clears the compose fragment's pending input text and extra, then refreshes its input. This
 * happens only while the fragment still has a view; once the view is gone, the task does nothing.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeFragmentResetTask implements Runnable {
    public final ComposeFragment.PanelListener owner;

    public ComposeFragmentResetTask(ComposeFragment.PanelListener listener) {
        this.owner = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ComposeFragment.PanelListener owner = this.owner;
        if (owner.this$0.getView() != null) {
            ComposeFragment fragment = owner.this$0;
            fragment.inputText = "";
            fragment.inputExtra = null;
            fragment.refreshInput(true, null, true, true);
        }
    }
}
