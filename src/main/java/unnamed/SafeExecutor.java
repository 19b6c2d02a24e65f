/*
 * Wraps an executor so each submitted task runs inside SafeRunnable, which logs an Exception
 * thrown by the task rather than letting it reach the delegate's thread.
 */
package unnamed;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;

public class SafeExecutor implements Executor {

    public final Executor delegate;

    public SafeExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable r) {
        delegate.execute(new SafeRunnable(r));
    }

    // Logs instead of propagating exceptions thrown by the task
    public static class SafeRunnable implements Runnable {

        public final Runnable task;

        public SafeRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                // Only Exception is caught; an Error still propagates.
                task.run();
            } catch (Exception e) {
                Logging.e("Executor", "Background execution failure.", e);
            }
        }

    }

}
