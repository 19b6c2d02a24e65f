package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Holds the chat screen that ComposeViewRefreshTask refreshes.
 */
public class RefreshOwner {
    public final ComposeFragment target;

    public RefreshOwner(ComposeFragment target) {
        this.target = target;
    }
}
