/*
 * Swipe-to-refresh listener that calls refreshNearby on the held nearby-users fragment each time
 * the user pulls to refresh.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NearbyUsersFragment fragment;

    public RefreshListener(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public final void onRefresh() {
        NearbyUsersFragment nearbyUsersFragment = this.fragment;
        String unused = NearbyUsersFragment.TAG;
        nearbyUsersFragment.refreshNearby();
    }
}
