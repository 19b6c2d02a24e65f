/*
 * Tests InflaterSource reading deflated bytes out of a SegmentedBuffer. The helpers build a buffer
 * from an array segment by segment, wrap it in a dynamic proxy of BufferedByteSource, and drain
 * the inflated output back into an array. One test inflates 40000 bytes through repeated 5000-byte
 * reads that cross segment boundaries. The other cuts the compressed stream in half and expects an
 * EOFException with a fixed message.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.junit.Test;

public class InflaterSourceTest {

    /**
     * Copies as much as the 8192-byte tail segment still holds, then updates limit and size by
     * hand. For example, 20000 bytes land as 8192, 8192 and 3616.
     */
    private static SegmentedBuffer bufferOf(byte[] bytes) {
        SegmentedBuffer buffer = new SegmentedBuffer();
        int pos = 0;
        while (pos < bytes.length) {
            BufferSegment tail = buffer.writableSegment(1);
            int n = Math.min(bytes.length - pos, 8192 - tail.limit);
            System.arraycopy(bytes, pos, tail.data, tail.limit, n);
            tail.limit += n;
            buffer.size += n;
            pos += n;
        }
        return buffer;
    }

    /**
     * The proxy answers only buffer, exhausted, skip and close. Any other call throws
     * UnsupportedOperationException and fails the test. exhausted is true only when the buffer is
     * empty, and skip moves the bytes into a throwaway buffer.
     */
    private static BufferedByteSource sourceOver(SegmentedBuffer buffer) {
        return (BufferedByteSource) Proxy.newProxyInstance(BufferedByteSource.class.getClassLoader(),
                new Class<?>[]{BufferedByteSource.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "buffer":
                            return buffer;
                        case "exhausted":
                            return buffer.size == 0;
                        case "skip":
                            buffer.read(new SegmentedBuffer(), (Long) args[0]);
                            return null;
                        case "close":
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /**
     * Each deflate call fills at most the 4096-byte chunk, so it loops until the deflater reports
     * finished.
     */
    private static byte[] deflate(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        return out.toByteArray();
    }

    /**
     * Copies pos..limit of the head segment and pops it until size reaches 0. The output array
     * assumes the size fits in an int.
     */
    private static byte[] drain(SegmentedBuffer buffer) {
        byte[] out = new byte[(int) buffer.size];
        int pos = 0;
        while (buffer.size > 0) {
            BufferSegment head = buffer.head;
            int n = head.limit - head.pos;
            System.arraycopy(head.data, head.pos, out, pos, n);
            pos += n;
            buffer.head = head.pop();
            buffer.size -= n;
        }
        return out;
    }

    @Test
    public void inflatesAcrossSegments() throws Exception {
        byte[] text = new byte[40000];
        for (int i = 0; i < text.length; i++) {
            // Each byte is a letter of "messenger" plus i/997, so the pattern shifts every 997
            // bytes. For example, i = 1000 gives 'e' + 1 = 'f'.
            text[i] = (byte) ("messenger".charAt(i % 9) + (i / 997));
        }
        InflaterSource source = new InflaterSource(sourceOver(bufferOf(deflate(text))), new Inflater());
        SegmentedBuffer out = new SegmentedBuffer();
        // Reads until read returns -1 at the end of the inflated stream.
        while (source.read(out, 5000) != -1) {
        }
        source.close();
        assertArrayEquals(text, drain(out));
    }

    @Test
    public void truncatedInputIsReported() throws Exception {
        byte[] compressed = deflate("a message that is long enough to be cut".getBytes(StandardCharsets.UTF_8));
        // Half the compressed bytes end mid-stream, so the source runs dry before the inflater
        // finishes.
        InflaterSource source = new InflaterSource(sourceOver(bufferOf(Arrays.copyOf(compressed, compressed.length / 2))), new Inflater());
        SegmentedBuffer out = new SegmentedBuffer();
        try {
            while (source.read(out, 8192) != -1) {
            }
            fail("truncated input accepted");
        } catch (EOFException e) {
            assertEquals("source exhausted prematurely", e.getMessage());
        }
    }
}
