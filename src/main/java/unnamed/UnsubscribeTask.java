/*
 * While holding the subscriptions collection's lock, builds an unsubscribe SubscriptionTask for
 * the manager's account and each target.
 */
package unnamed;

public final class UnsubscribeTask implements Runnable {
    public final SubscriptionManager manager;

    public UnsubscribeTask(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (manager.subscriptions) {
            for (String target : manager.subscriptions) {
                new SubscriptionTask(manager.accountId, SubscriptionTask.UNSUB, target);
            }
        }
    }
}
