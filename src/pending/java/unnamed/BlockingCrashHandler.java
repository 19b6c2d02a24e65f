/*
 * Uncaught-exception handler that, when SyncManager reports sync enabled, has the reporter shut
 * down on the given handler's thread and waits for it before passing the crash on. With a
 * defaultHandler set the crash goes there; otherwise the process is killed and exit code 10 is
 * used.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class BlockingCrashHandler implements Thread.UncaughtExceptionHandler {

    public final SyncListeners reporter;
    public final Handler handler;
    /**
     * Set from outside; null selects the kill-and-exit path.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;


    public BlockingCrashHandler(Handler handler, SyncListeners reporter) {
        this.handler = handler;
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        if (SyncManager.getInstance().isEnabled()) {
            // No initial permits, so the wait lasts until the posted shutdown releases one or 5
            // seconds pass; a crash on the handler's own thread cannot run the task while this
            // waits, so the full timeout elapses.
            final Semaphore done = new Semaphore(0);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((SyncListenersImpl) reporter).shutdown(false, new ShutdownListener());
                    done.release();
                }
            });

            try {
                // The result is not checked, so a timeout continues exactly like a finished
                // shutdown.
                done.tryAcquire(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Stop waiting and continue with the default handling.
            }
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
