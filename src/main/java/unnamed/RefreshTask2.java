package unnamed;

/**
 * Refreshes the owner's target view when the task runs.
 */
public final class RefreshTask2 implements Runnable {
    public final RefreshOwner owner;

    public RefreshTask2(RefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.target.refreshView();
    }
}
