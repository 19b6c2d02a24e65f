package unnamed;

/** Ends the nearby users' pull-to-refresh spinner when no answer came in time. */
public final class RefreshTimeoutRunnable implements Runnable {
    public final NearbyUsersFragment fragment;

    public RefreshTimeoutRunnable(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.stopRefreshing();
        }
    }
}
