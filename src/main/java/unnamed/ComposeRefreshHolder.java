package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** Ties the chat screen's reload callbacks to the fragment they refresh. */
public class ComposeRefreshHolder {
    public final ComposeFragment fragment;

    public ComposeRefreshHolder(ComposeFragment fragment) {
        this.fragment = fragment;
    }
}
