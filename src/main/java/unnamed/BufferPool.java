package unnamed;

import javax.annotation.Nullable;

/**
 * A collection of segments that attempts to recycle.
 * This class uses a simplistic thread-safety approach; when accessed, it synchronizes on the class.
 */
public final class BufferPool {
    /**
     * The maximum number of bytes to pool.
     */
    private static final long MAX_SIZE = 64 * 1024; // 64 KiB.
    @Nullable public static BufferSegment poolHead;
    /**
     * Counted in bytes, at 8192 per pooled segment, so at most 8 segments fit in MAX_SIZE.
     */
    public static long poolSize;

    /** Returns a new or recycled segment. */
    public static BufferSegment obtain() {

        synchronized (BufferPool.class) {
            if (poolHead != null) {
                //get head
                BufferSegment result = poolHead;
                // The pool is a singly linked stack; next is cleared so the caller gets a detached
                // segment.
                poolHead = result.next;
                //remove from pool
                result.next = null;
                //change size
                poolSize -= 8192L;
                return result;
            }
        }
        return new BufferSegment(); // Pool is empty.
    }

    /** Returns this segment to the pool. It is an error to recycle a segment in use. */
    public static void recycle(BufferSegment segment) {
        // A segment still linked into a list is in use and may not be pooled.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        // A shared segment's data may be seen elsewhere, so it is dropped rather than reused.
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (BufferPool.class) {
            long newSize = poolSize + 8192L;
            if (newSize > MAX_SIZE) return; // Pool is full.
            poolSize = newSize;
            segment.next = poolHead;
            // Resets limit and pos so a reused segment starts empty.
            segment.limit = 0;
            segment.pos = 0;
            poolHead = segment;
        }
    }
}
