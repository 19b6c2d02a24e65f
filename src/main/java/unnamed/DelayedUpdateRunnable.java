/*
 * Runnable that asks the presenter's activity to rebuild its content with both initContent flags
 * set to false.
 */
package unnamed;

public final class DelayedUpdateRunnable
        implements Runnable {

    public final UpdatePresenter owner;

    public DelayedUpdateRunnable(UpdatePresenter updatePresenter) {
        this.owner = updatePresenter;
    }

    @Override
    public final void run() {
        owner.activity.initContent(false, false);
    }
}
