/*
 * Wraps a task so that a latch counts down after the task runs, which lets a waiting thread
 * resume.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CountDownRunnable implements Runnable {
    public final Runnable task;
    public final CountDownLatch latch;

    public CountDownRunnable(Runnable runnable, CountDownLatch countDownLatch) {
        this.task = runnable;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        Runnable runnable = this.task;
        CountDownLatch countDownLatch = this.latch;
        try {
            runnable.run();
        } finally {
            // Counting down in finally still releases the waiter when the task throws. Without it,
            // the waiting thread could block forever.
            countDownLatch.countDown();
        }
    }
}
