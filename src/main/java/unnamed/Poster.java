/*
 * Contract for queueing an event for delivery to one subscription.
 */
package unnamed;

public interface Poster {
    void enqueue(Subscription subscription, Object event);
}
