package unnamed;

import java.util.List;

/**
 * Refreshes the owner's adapter whatever the result; the list itself is ignored.
 */
public final class PlaylistRefreshListener implements BatchResultCallback {
    public final RefreshableScreen owner;

    public PlaylistRefreshListener(RefreshableScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(List list) {
        this.owner.adapter.refresh();
    }
}
