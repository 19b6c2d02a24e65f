/*
 * Immutable byte string that points into the data arrays of a buffer's segments instead of copying
 * them. The constructor records each array with its start position and cumulative end offset and
 * marks the segments shared. Byte access, equality and hashing walk those pieces directly, while
 * text, hex, base64, case and substring operations first copy the bytes into one contiguous
 * ByteString.
 */
package unnamed;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;

    /**
     * The first half holds cumulative end offsets and the second half the start position in each
     * array, so segments of 3 and 5 bytes starting at 0 and 2 give [3, 8, 0, 2].
     */
    public final transient int[] directory;

    public SegmentedByteString(SegmentedBuffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0L, byteCount);

        BufferSegment s = buffer.head;
        int segmentCount = 0;
        int byteCountSoFar = 0;
        // The first pass counts how many segments cover byteCount; an empty segment would never
        // advance the count, so it is an assertion error.
        while (byteCountSoFar < byteCount) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            byteCountSoFar += s.limit - s.pos;
            segmentCount++;
            s = s.next;
        }

        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        s = buffer.head;
        int offset = 0;
        int i = 0;
        while (offset < byteCount) {
            segments[i] = s.data;
            offset += s.limit - s.pos;
            // The last segment may hold more than is wanted, so its end is clamped to byteCount.
            if (offset > byteCount) {
                offset = byteCount;
            }
            directory[i] = offset;
            directory[segments.length + i] = s.pos;
            s.shared = true;
            i++;
            s = s.next;
        }
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public void writeTo(SegmentedBuffer buffer) {
        int s = 0;
        for (int i = 0, segmentsLength = segments.length; i < segmentsLength; i++) {
            int pos = directory[segmentsLength + i];
            int limit = directory[i];
            // Each new segment reuses the stored array, spanning pos to pos plus that piece's
            // length, and is appended to the buffer's circular list; an empty buffer gets it as a
            // self-linked head.
            BufferSegment segment = new BufferSegment(segments[i], pos, pos + limit - s, true, false);
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            s = limit;
        }
        buffer.size += s;
    }

    public final int segmentIndex(int pos) {
        // Searching for pos + 1 in the end offsets finds the piece whose end exceeds pos. With
        // ends [3, 8], pos 2 finds 3 at index 0, and pos 3 misses 4, giving insertion point 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i < 0 ? ~i : i;
    }

    public final ByteString toByteString() {
        return new ByteString(copyOfBytes());
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Size and bytes are compared, so a flat ByteString holding the same bytes is equal.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a real hash of 0 is recomputed on every
        // call.
        int result = hashCode;
        if (result != 0) return result;

        result = 1;
        int s = 0;
        for (int i = 0, segmentsLength = segments.length; i < segmentsLength; i++) {
            byte[] segment = segments[i];
            int pos = directory[segmentsLength + i];
            int limit = directory[i];
            for (int j = pos, segmentLimit = pos + (limit - s); j < segmentLimit; j++) {
                result = 31 * result + segment[j];
            }
            s = limit;
        }
        return hashCode = result;
    }

    @Override
    public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1L);
        int segment = segmentIndex(pos);
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];

        // With the example directory, pos 5 lies in segment 1, whose offset is 3 and start is 2,
        // so the byte is at index 4 of that array.
        int segmentIndex = pos - segmentOffset + segmentPos;
        return segments[segment][segmentIndex];
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public byte[] toByteArray() {
        return copyOfBytes();
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Only this string's bounds are checked here; each piece is passed to other, which checks
        // its own range.
        if (offset < 0 || offset > size() - byteCount) return false;

        int s = segmentIndex(offset);

        for (int bytesLeft = byteCount; bytesLeft > 0; s++) {
            int segOffset = s == 0 ? 0 : directory[s - 1];
            int segPos = directory[segments.length + s];

            // Takes the bytes left in this segment from offset, capped at what remains to compare,
            // so each step ends at a segment boundary or at the end.
            int justSegBytes = Math.min(bytesLeft, segOffset + (directory[s] - segOffset) - offset);
            int okSoFar = offset - segOffset + segPos;
            if (!other.rangeEquals(otherOffset, segments[s], okSoFar, justSegBytes)) {
                return false;
            }

            offset += justSegBytes;
            otherOffset += justSegBytes;
            bytesLeft -= justSegBytes;
        }

        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) return false;

        int s = segmentIndex(offset);

        for (int bytesLeft = byteCount; bytesLeft > 0; s++) {
            int segOffset = s == 0 ? 0 : directory[s - 1];
            int segPos = directory[segments.length + s];

            int justSegBytes = Math.min(bytesLeft, segOffset + (directory[s] - segOffset) - offset);
            int okSoFar = offset - segOffset + segPos;
            if (!Util.rangeEquals(segments[s], okSoFar, other, otherOffset, justSegBytes)) {
                return false;
            }

            offset += justSegBytes;
            otherOffset += justSegBytes;
            bytesLeft -= justSegBytes;
        }

        return true;
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    @Override
    public int size() {
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public byte[] copyOfBytes() {
        // Each piece copies its end offset minus the previous end from its start position, filling
        // result in order.
        byte[] result = new byte[directory[segments.length - 1]];
        int s = 0;
        for (int i = 0, segmentsLength = segments.length; i < segmentsLength; i++) {
            int pos = directory[segmentsLength + i];
            int limit = directory[i];
            System.arraycopy(segments[i], pos, result, s, limit - s);
            s = limit;
        }
        return result;
    }
}
