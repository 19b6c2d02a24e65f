package unnamed;

public final class DeferredUpdateTask implements Runnable {
    public final FragmentHolder holder;

    public DeferredUpdateTask(FragmentHolder fragmentHolder) {
        this.holder = fragmentHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Increments refreshState before calling fetchLocation with the fragment.
        HostFragment hostFragment = this.holder.fragment;
        hostFragment.refreshState++;
        HostFragment.fetchLocation(hostFragment);
    }
}
