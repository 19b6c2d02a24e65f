/*
 * Thread-safe FIFO of QueueNode links: enqueue appends at the tail and calls notifyAll, while
 * dequeue unlinks the head or returns null when empty.
 */
package unnamed;

/**
 * An unbounded queue based on linked nodes.
 */
public final class LinkedQueue {

  /**
   * Pointer to tail.
   */
  public QueueNode tail;

  /**
   * Pointer to head.
   */
  public QueueNode head;

  public synchronized void enqueue(QueueNode node) {
    if (tail != null) {
      tail.next = node;
      tail = node;
    } else {
      if (head != null) {
        // Head and tail must be both null or both set.
        throw new IllegalStateException("Head present, but no tail");
      }
      tail = node;
      head = node;
    }
    notifyAll();
  }

  public synchronized QueueNode dequeue() {
    QueueNode queueNode = head;
    if (queueNode != null) {
      head = queueNode.next;
      if (head == null) {
        // Clearing tail once the queue empties sends the next enqueue into the empty branch.
        tail = null;
      }
    }
    return queueNode;
  }
}
