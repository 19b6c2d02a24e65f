/*
 * Holds a volatile closed flag and a lock object for callers to synchronise on; the label argument
 * is not stored.
 */
package unnamed;

public final class StateLock {
    public volatile boolean closed;
    public final Object lock = new Object();

    public StateLock(String label) {
    }

}
