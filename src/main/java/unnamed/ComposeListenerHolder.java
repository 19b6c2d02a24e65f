/*
 * Keeps a compose fragment reference while acting as a contact picker listener, and adds no
 * methods of its own.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeListenerHolder implements ContactPickerFragment.ContactPickerListener {
    public final ComposeFragment composeFragment;

    public ComposeListenerHolder(ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }
}
