/*
 * Fixed-size 8192-byte segments linked into a circular doubly linked list, with pos and limit
 * bounding the readable bytes of each. push inserts a segment after this one, and pop unlinks this
 * one and returns its successor. share gives a second, non-owning segment over the same array and
 * marks the source shared. writeTo moves bytes from this segment's pos to another segment's limit,
 * compacting the target first when that makes them fit.
 */
package unnamed;

import javax.annotation.Nullable;

public final class BufferSegment {
    public final byte[] data;
    /**
     * writeTo accepts only an owner as its target; segments made by share are created with this
     * false.
     */
    public boolean owner = true;
    public int pos;
    public BufferSegment prev;
    /**
     * Set when another segment reads the same array; writeTo then refuses to compact, since moving
     * bytes would shift that view's data.
     */
    public boolean shared = false;
    public BufferSegment next;
    public int limit;

    public BufferSegment() {
        this.data = new byte[8192];
    }

    /**
     * Returns null when this segment was alone in the ring, that is when next was itself.
     */
    @Nullable
    public final BufferSegment pop() {
        BufferSegment segment;
        BufferSegment segment2 = this.next;
        if (segment2 != this) {
            segment = segment2;
        } else {
            segment = null;
        }
        BufferSegment segment3 = this.prev;
        segment3.next = segment2;
        this.next.prev = segment3;
        this.next = null;
        this.prev = null;
        return segment;
    }

    /**
     * This segment must already be linked; the new one goes right after it and is returned.
     */
    public final BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public final BufferSegment share() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true, false);
    }

    /**
     * Moves byteCount bytes to the tail of segment. Throws IllegalArgumentException if segment is not the
     * owner, or lacks room when compacting is forbidden or not enough.
     */
    public final void writeTo(BufferSegment segment, int byteCount) {
        if (segment.owner) {
            int targetLimit = segment.limit;
            if (targetLimit + byteCount > 8192) {
                if (!segment.shared) {
                    int targetPos = segment.pos;
                    // For example, pos 5000, limit 8000 and byteCount 4000: 12000 exceeds 8192, but 12000
                    // - 5000 = 7000 fits, so the 3000 readable bytes first move to offset 0.
                    if ((targetLimit + byteCount) - targetPos <= 8192) {
                        byte[] targetData = segment.data;
                        System.arraycopy(targetData, targetPos, targetData, 0, targetLimit - targetPos);
                        segment.limit -= segment.pos;
                        segment.pos = 0;
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
            System.arraycopy(this.data, this.pos, segment.data, segment.limit, byteCount);
            segment.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        throw new IllegalArgumentException();
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }
}
