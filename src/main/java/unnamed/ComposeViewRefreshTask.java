package unnamed;

/**
 * Refreshes the owner's target view when the task runs.
 */
public final class ComposeViewRefreshTask implements Runnable {
    public final RefreshOwner owner;

    public ComposeViewRefreshTask(RefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.target.refreshView();
    }
}
