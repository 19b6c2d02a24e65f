/*
 * Wraps a ComposeFragment as a ComposeHolder; the class adds no methods of its own.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeFragmentHolder implements ComposeHolder {

    public final ComposeFragment composeFragment;

    public ComposeFragmentHolder(ComposeFragment composeFragment) {
        this.composeFragment = composeFragment;
    }


}
