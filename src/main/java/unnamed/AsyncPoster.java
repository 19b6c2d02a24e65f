/*
 * Wraps each posted subscription and event in a queue node, appends it to the shared queue and
 * hands this object to the bus executor, so each enqueue schedules one run that takes one node and
 * dispatches it.
 */
package unnamed;

public class AsyncPoster implements Runnable, Poster {

    public final LinkedQueue queue;
    public final BindingContext eventBus;

    public AsyncPoster(BindingContext eventBus) {
        this.eventBus = eventBus;
        queue = new LinkedQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        QueueNode last = QueueNode.create(subscription, event);
        queue.enqueue(last);
        eventBus.executor.execute(this);
    }

    @Override
    public void run() {
        QueueNode first = queue.dequeue();
        if (first == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.dispatch(first);
    }
}
