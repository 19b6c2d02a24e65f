package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * How downloads share their files: fileLock keeps two flushes of one path from running at once.
 */
public class FileStrategy {
    public final PathLock fileLock = new PathLock();

    /**
     * One lock per file path, taken by acquire and let go by release on the same thread.
     */
    public static class PathLock {
        public final Map<String, ReentrantLock> locks = new ConcurrentHashMap<>();

        public void acquire(String path) {
            locks.computeIfAbsent(path, key -> new ReentrantLock()).lock();
        }

        public void release(String path) {
            ReentrantLock lock = locks.get(path);
            if (lock != null && lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }
}
