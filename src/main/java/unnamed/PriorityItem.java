package unnamed;

/**
 * Queue entry ordered by priority, then by order.
 */
public class PriorityItem {
    public int priority;
    public int order;
}
