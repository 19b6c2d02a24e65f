/*
 * Runnable that, when run, bumps the host NearbyUsersFragment's refreshState counter and then
 * calls the static fetchLocation on that fragment.
 */
package unnamed;

public final class DeferredUpdateTask implements Runnable {
    public final NearbyUsersFragment.DeviceConfigCallback holder;

    public DeferredUpdateTask(NearbyUsersFragment.DeviceConfigCallback fragmentHolder) {
        this.holder = fragmentHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fragment is read from the holder at run time.
        NearbyUsersFragment hostFragment = this.holder.fragment;
        hostFragment.refreshState++;
        NearbyUsersFragment.fetchLocation(hostFragment);
    }
}
