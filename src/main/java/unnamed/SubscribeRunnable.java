/*
 * Repeating job for SubscriptionManager that re-subscribes its topics. While the app is in the
 * foreground and the account has a user id, it creates a SubscriptionTask for each topic not
 * starting with "p/" when connected, then schedules the runnable held in pendingRunnable again
 * after 5 seconds. Otherwise it clears pendingRunnable and schedules nothing, so the loop stops.
 */
package unnamed;

import com.pelbenix.messenger.app.CheckForeground;

public final class SubscribeRunnable implements Runnable
{
    /**
     * The manager whose account id, connection state and topic list are read on each run.
     */
    public final SubscriptionManager owner;

    public SubscribeRunnable(SubscriptionManager mngr)
    {
        owner = mngr;
    }

    @Override
    public final void run()
    {
        SubscriptionManager subMngr = owner;

        // Subscribe only while the app is in the foreground and a user id is set.
        if (!CheckForeground.getInstance().isInForeground()
                    || AccountSession.getInstance(subMngr.accountId).getUserId() <= 0)
        {
            SubscriptionManager.pendingRunnable = null; // No pending task
        }
        else
        {
            // When not connected, no tasks are created this round, but the next run is still
            // scheduled, so the topics are tried again after 5 seconds.
            if (subMngr.isConnected())
            {
                // The topic list is locked while it is iterated, so other threads that lock the
                // same list cannot change it during the loop.
                synchronized (subMngr.subscriptions)
                {

                    for (String topic : subMngr.subscriptions)
                    {
                        // The foreground state is checked again for each topic, so if the app goes
                        // to the background during the loop, no further tasks are created.
                        if (!topic.startsWith("p/") &&
                                CheckForeground.getInstance().isInForeground())
                        {
                            new SubscriptionTask(subMngr.accountId,
                                    "com.pelbenix.messenger.task.Subscribe.SUB", topic);
                            subMngr.subscriptions.size();
                        }
                    }
                }
            }
            // Rescheduled on the global task queue 5000 ms later; it reads the runnable stored in
            // SubscriptionManager.pendingRunnable, not this object.
            AppExecutors.globalTaskQueue.postDelayed(SubscriptionManager.pendingRunnable, 5000L);
        }
    }
}
