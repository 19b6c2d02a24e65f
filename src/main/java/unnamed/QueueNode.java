/*
 * Singly linked queue node pairing a subscription with an event. Both are fixed when create builds
 * the node, while next stays null until another node is linked after it.
 */
package unnamed;

public final class QueueNode {
    public final Subscription subscription;
    public final Object event;
    public QueueNode next;

    private QueueNode(Subscription subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    public static QueueNode create(Subscription subscription, Object event) {
        return new QueueNode(subscription, event);
    }
}
