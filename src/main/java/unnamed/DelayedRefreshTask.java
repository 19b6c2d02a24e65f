/*
 * Runnable that reports progress for one position to its listener, with null as the first
 * argument, -1 as the third and false as the fourth.
 */
package unnamed;

public final class DelayedRefreshTask implements Runnable {

    public final MessageProgressListener owner;
    public final int position;

    public DelayedRefreshTask(MessageProgressListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.onProgress(null, position, -1, false);
    }
}
