/*
 * Mutable record of retry progress: the time of the last attempt, the attempts made so far and the
 * retry limit.
 */
package unnamed;

public class RetryState {
    public long lastAttemptTime;
    public int maxRetries;
    public int retryCount;

    /**
     * Arguments come as timestamp, count, then limit, which differs from the field order.
     */
    public RetryState(long timestamp, int retryCount, int maxRetries) {
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
        this.lastAttemptTime = timestamp;
    }
}
