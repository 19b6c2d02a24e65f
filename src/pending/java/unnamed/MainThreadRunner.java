/*
 * Sends work to a SyncManager's handler thread, but only once the manager has an application;
 * until then, postOrRun does nothing and the runnable is dropped. Calls from other threads are
 * wrapped with the check runnable in a ConditionalRunnable and posted.
 */
package unnamed;

import androidx.annotation.NonNull;

public class MainThreadRunner implements RunnablePoster {

    public final SyncManager holder;

    public MainThreadRunner(final SyncManager holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void postOrRun(
            @NonNull final Runnable runnable, final Runnable checkRunnable) {

        // Holds the holder's lock, so the readiness check and the post happen as one step.
        synchronized (holder) {
            boolean isReady = false;

            // Only proceeds once the holder has an application
            if (this.holder.application != null) {
                isReady = true;
            }

            if (isReady) {
                final ConditionalRunnable conditionalRunnable =
                        new ConditionalRunnable(
                                this.holder, runnable, checkRunnable);

                if (Thread.currentThread() == this.holder.handlerThread) {
                    // Already on the holder's thread: run the given runnable directly
                    runnable.run();
                } else {
                    this.holder.handler.post(conditionalRunnable);
                }
            }
        }
    }
}
