/*
 * Tests the static BufferPool. A recycled segment comes back with pos, limit and next cleared. A
 * shared segment is not taken back, and a segment still linked to another is rejected. The pool
 * holds at most eight segments, counted in poolSize at 8192 each.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BufferPoolTest {

    @Test
    public void recycledSegmentComesBackEmpty() {
        BufferSegment segment = BufferPool.obtain();
        segment.pos = 3;
        segment.limit = 100;
        BufferPool.recycle(segment);
        BufferSegment again = BufferPool.obtain();
        assertSame(segment, again);
        assertEquals(0, again.pos);
        assertEquals(0, again.limit);
        assertNull(again.next);
    }

    @Test
    public void sharedSegmentIsNotPooled() {
        BufferSegment owner = BufferPool.obtain();
        BufferSegment shared = owner.share();
        BufferPool.recycle(shared);
        assertNotSame(shared, BufferPool.obtain());
    }

    @Test(expected = IllegalArgumentException.class)
    public void linkedSegmentIsRejected() {
        BufferSegment segment = new BufferSegment();
        segment.next = segment;
        BufferPool.recycle(segment);
    }

    @Test
    public void poolHoldsAtMostEightSegments() {
        // The pool is static and shared by every test, so it is drained first to start the count
        // at zero.
        while (BufferPool.poolSize > 0) {
            BufferPool.obtain();
        }
        for (int i = 0; i < 9; i++) {
            BufferPool.recycle(new BufferSegment());
        }
        // Nine recycles but only eight kept: 8 × 8192 = 65536, so the ninth segment is dropped.
        assertEquals(8 * 8192L, BufferPool.poolSize);
    }
}
