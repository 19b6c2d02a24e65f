/*
 * Builds a SegmentedBuffer by hand from two BufferSegments. A SegmentedByteString over its first
 * bytes must behave like a flat ByteString of the same bytes. Writing it into another buffer must
 * hand over the segment arrays instead of copies.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {

    /**
     * Links the segments into a circular doubly linked list: the first points to itself both ways,
     * and later ones are pushed after head.prev, the tail. Size sums the parts' lengths.
     */
    private static SegmentedBuffer twoSegments(byte[] first, byte[] second) {
        SegmentedBuffer buffer = new SegmentedBuffer();
        for (byte[] part : new byte[][]{first, second}) {
            BufferSegment segment = new BufferSegment();
            System.arraycopy(part, 0, segment.data, 0, part.length);
            segment.limit = part.length;
            if (buffer.head == null) {
                segment.next = segment;
                segment.prev = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            buffer.size += part.length;
        }
        return buffer;
    }

    @Test
    public void readsAcrossSegmentsLikeAFlatString() {
        byte[] hello = "hello ".getBytes(StandardCharsets.UTF_8);
        byte[] world = "world!".getBytes(StandardCharsets.UTF_8);
        SegmentedBuffer buffer = twoSegments(hello, world);
        // Only the first 10 of the 12 buffered bytes form the string, so it ends mid-segment at
        // "worl".
        SegmentedByteString segmented = new SegmentedByteString(buffer, 10);
        ByteString flat = new ByteString("hello worl".getBytes(StandardCharsets.UTF_8));

        assertEquals(10, segmented.size());
        // Index 6 is the first byte of the second segment, because the first segment holds the 6
        // bytes of "hello ".
        assertEquals('w', segmented.getByte(6));
        assertEquals(flat, segmented);
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertTrue(segmented.rangeEquals(4, "o wo".getBytes(StandardCharsets.UTF_8), 0, 4));
        // A range starting at 8 with length 4 reaches index 11, past the string's length of 10, so
        // the match fails.
        assertFalse(segmented.rangeEquals(8, "rld!".getBytes(StandardCharsets.UTF_8), 0, 4));
        // After the string is built over the buffer, its head segment is marked shared.
        assertTrue(buffer.head.shared);
        assertEquals("hello worl", segmented.utf8());
    }

    @Test
    public void writeToSharesTheSegmentsWithoutCopying() {
        SegmentedBuffer buffer = twoSegments("abc".getBytes(StandardCharsets.UTF_8), "def".getBytes(StandardCharsets.UTF_8));
        SegmentedByteString segmented = new SegmentedByteString(buffer, 6);
        SegmentedBuffer target = new SegmentedBuffer();
        segmented.writeTo(target);
        assertEquals(6, target.size);
        // The target's head refers to the very same array, but as a segment the target does not
        // own.
        assertTrue(target.head.data == buffer.head.data);
        assertFalse(target.head.owner);
        assertArrayEquals("abcdef".getBytes(StandardCharsets.UTF_8), segmented.toByteArray());
    }
}
