package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** Ties the chat screen's reload callbacks to the fragment they refresh: the listener of a chat's reload (ComposeChatJoiner). */
public abstract class ComposeRefreshHolder implements ChatEventListener {
    public final ComposeFragment fragment;

    public ComposeRefreshHolder(ComposeFragment fragment) {
        this.fragment = fragment;
    }
}
