/*
 * Keeps a byte count and a ring of segments from BufferPool, with head as the first unread segment
 * and head.prev as the tail being filled. write moves bytes from another buffer segment by segment
 * and returns drained source segments to the pool. read caps the count at size and hands off to
 * the sink's write.
 */
package unnamed;

/**
 * Bytes held in a circular list of pooled segments, moved between buffers by read and write.
 */
public final class SegmentedBuffer {
    public BufferSegment head;
    public long size;

    /**
     * Returns the tail if it is owned and has room for minimumCapacity more bytes, otherwise
     * appends a pooled segment. For example, tail.limit 8000 plus 300 is 8300, which exceeds 8192,
     * so a new segment is used.
     */
    public BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > 8192) throw new IllegalArgumentException();
        if (head == null) {
            head = BufferPool.obtain();
            // A single segment links to itself both ways, which closes the ring.
            head.next = head;
            head.prev = head;
            return head;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            tail = tail.push(BufferPool.obtain());
        }
        return tail;
    }

    public void write(SegmentedBuffer source, long byteCount) {
        if (source == this) throw new IllegalArgumentException("source == this");
        if (byteCount < 0 || byteCount > source.size) throw new IllegalArgumentException("byteCount: " + byteCount);
        while (byteCount > 0) {
            BufferSegment from = source.head;
            // A pass copies at most what is left in the source head and what fits in the
            // destination tail, so it never crosses a segment edge. For example, with byteCount
            // 10000 and a full 8192-byte head, the first pass copies 8192 bytes and the next pass
            // copies 1808.
            int toCopy = (int) Math.min(byteCount, from.limit - from.pos);
            BufferSegment to = writableSegment(1);
            toCopy = Math.min(toCopy, 8192 - to.limit);
            System.arraycopy(from.data, from.pos, to.data, to.limit, toCopy);
            to.limit += toCopy;
            from.pos += toCopy;
            size += toCopy;
            source.size -= toCopy;
            byteCount -= toCopy;
            if (from.pos == from.limit) {
                // A drained source segment is unlinked, pop's result becomes the source's head,
                // and the segment goes back to the pool.
                source.head = from.pop();
                BufferPool.recycle(from);
            }
        }
    }

    public long read(SegmentedBuffer sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        // Returns -1 for an empty buffer, which is distinct from returning 0 when byteCount is 0.
        if (size == 0) return -1L;
        if (byteCount > size) byteCount = size;
        sink.write(this, byteCount);
        return byteCount;
    }
}
