/*
 * Runnable that calls update() on the stored UpdateTarget each time it runs.
 */
package unnamed;

public class DelayedUpdateTask implements Runnable {

    public final UpdateTarget target;

    public DelayedUpdateTask(UpdateTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.update();
    }
}
