/*
 * Runs one ReleaseAction while holding the owner's lock, so it cannot interleave with other code
 * synchronized on that lock object.
 */
package unnamed;

public final class ReleaseLockTask implements Runnable {
    public final ListenerCoordinator owner;
    public final ReleaseAction task;

    public ReleaseLockTask(ListenerCoordinator listenerCoordinator, ReleaseAction releaseAction) {
        this.owner = listenerCoordinator;
        this.task = releaseAction;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            ReleaseAction releaseAction = this.task;
            releaseAction.execute();
        }
    }
}
