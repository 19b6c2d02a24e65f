package unnamed;

/**
 * Cache handed to NotificationHelper when it is created.
 */
public class NotificationCache {
}
