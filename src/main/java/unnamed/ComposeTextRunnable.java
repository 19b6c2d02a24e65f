/*
 * Runnable that saves the ComposeFragment's current text field contents as a draft through its
 * draftManager each time it runs.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeTextRunnable implements Runnable {
    public final ComposeFragment fragment;

    @Override
    public final void run() {
        this.fragment.draftManager.saveDraft(this.fragment.binding.editText.getText().toString());
    }

    public ComposeTextRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }
}
