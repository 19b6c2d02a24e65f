package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Holds a compose handler for use as a doodle callback.
 */
public final class ComposeHandlerWrapper implements DoodleFragment.Callback2 {
    public final ComposeFragment.ComposeFragmentHandler handler;

    public ComposeHandlerWrapper(ComposeFragment.ComposeFragmentHandler handler) {
        this.handler = handler;
    }

}
