/*
 * Runnable that advances the target countdown view's state by one tick.
 */
package unnamed;

public final class MessageTask implements Runnable {
    public final CountdownView target;

    public MessageTask(CountdownView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.state.tick();
    }
}
