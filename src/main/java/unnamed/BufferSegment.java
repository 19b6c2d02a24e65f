package unnamed;

import javax.annotation.Nullable;

/**
 * An 8192-byte segment in a circular doubly linked list; the readable bytes are pos up to limit.
 * shared means another segment uses the same array, and owner means this one may append to it.
 */
public final class BufferSegment {
    public final byte[] data;
    public boolean owner = true;
    public int pos;
    public BufferSegment prev;
    public boolean shared = false;
    public BufferSegment next;
    public int limit;

    public BufferSegment() {
        this.data = new byte[8192];
    }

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
     * Inserts the given segment right after this one and returns it.
     */
    public final BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public final BufferSegment share() {
        // Marks this segment shared so writeTo never compacts its array; the copy aliases the
        // bytes without owning them.
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true, false);
    }

    /**
     * Moves i bytes to the tail of segment. Throws IllegalArgumentException if segment is not the
     * owner, or lacks room when compacting is forbidden or not enough.
     */
    public final void writeTo(BufferSegment segment, int i) {
        if (segment.owner) {
            int i2 = segment.limit;
            if (i2 + i > 8192) {
                if (!segment.shared) {
                    int i3 = segment.pos;
                    // For example, pos 5000, limit 8000 and i 4000: 12000 exceeds 8192, but 12000
                    // - 5000 = 7000 fits, so the 3000 readable bytes first move to offset 0.
                    if ((i2 + i) - i3 <= 8192) {
                        byte[] bArr = segment.data;
                        System.arraycopy(bArr, i3, bArr, 0, i2 - i3);
                        segment.limit -= segment.pos;
                        segment.pos = 0;
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
            System.arraycopy(this.data, this.pos, segment.data, segment.limit, i);
            segment.limit += i;
            this.pos += i;
            return;
        }
        throw new IllegalArgumentException();
    }

    public BufferSegment(byte[] bArr, int i, int i2, boolean z, boolean z2) {
        this.data = bArr;
        this.pos = i;
        this.limit = i2;
        this.shared = z;
        this.owner = z2;
    }
}
