/*
 * A Runnable that carries a sender and its title to a compose fragment. When it runs, it makes
 * them the fragment's selected sender and refreshes the sender view, but only if the fragment can
 * still show that selection.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeUpdateTask implements Runnable {

    public final ComposeFragment.ComposeFragmentHandler owner;

    public final unnamed.MessageSender item;

    public final java.lang.String title;

    @Override
    public final void run() {
        ComposeFragment.ComposeFragmentHandler callback = this.owner;
        unnamed.MessageSender item = this.item;
        java.lang.String senderTitle = this.title;
        // Only apply the selection while the fragment is shown and the panel is not gone
        if (callback.fragment.getView() != null && callback.fragment.binding.selectionBar.getVisibility() != View.GONE && item != null) {
            // Reached only when the view exists, the selection bar is not GONE and the sender is
            // non-null. A null sender leaves the fragment's earlier selection unchanged.
            ComposeFragment composeFragment = callback.fragment;
            composeFragment.selectedSender = item;
            composeFragment.selectedSenderTitle = senderTitle;
            composeFragment.updateSenderView(true, null, true, false);
        }
    }

    /**
     * The three fields are final and set only here, so run always applies the values captured at
     * construction, even if the fragment changed since.
     */
    public ComposeUpdateTask(ComposeFragment.ComposeFragmentHandler composeFragment, unnamed.MessageSender messageSender, java.lang.String title) {
        this.owner = composeFragment;
        this.item = messageSender;
        this.title = title;
    }
}
