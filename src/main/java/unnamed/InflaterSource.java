package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A source that uses DEFLATE to decompress data read from another source.
 */
public final class InflaterSource implements Source {
    /**
     * The compressed input; its head segment is handed to the inflater without copying.
     */
    public final BufferedByteSource source;
    public final Inflater inflater;

    // Number of compressed bytes handed to the inflater that have not yet been skipped in the source.
    public int bytesInBuffer;
    public boolean closed;

    public InflaterSource(BufferedByteSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public long read(SegmentedBuffer output, long byteCount) throws IOException {
        // Arguments are checked before the closed state, so a negative count reports that first.
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (closed) throw new IllegalStateException("closed");
        if (byteCount == 0) return 0;

        while (true) {
            boolean sourceExhausted = false;
            // Refill only when the inflater has used up its input; otherwise keep inflating what
            // it has.
            if (inflater.needsInput()) {
                // If there are compressed bytes in the inflater, consume them.
                releaseConsumedBytes();
                // After releasing, the inflater must hold no unread input before new input is
                // given.
                if (inflater.getRemaining() != 0) throw new IllegalStateException("?");

                if (source.exhausted()) {
                    sourceExhausted = true;
                } else {
                    // If there are compressed bytes in the buffer, give them all to the inflater.
                    BufferSegment head = source.buffer().head;
                    // At most one segment is offered at a time; the rest stays in the source.
                    bytesInBuffer = head.limit - head.pos;
                    inflater.setInput(head.data, head.pos, bytesInBuffer);
                }
            }

            // Decompress the inflater's compressed data into the sink.
            try {
                BufferSegment out = output.writableSegment(1);
                // Never write past the 8192-byte segment capacity, e.g. limit 8000 caps the read
                // at 192.
                int toRead = (int) Math.min(byteCount, 8192 - out.limit);
                int bytesInflated = inflater.inflate(out.data, out.limit, toRead);

                // Return after the first nonzero inflate; a call may yield fewer bytes than
                // requested.
                if (bytesInflated > 0) {
                    out.limit += bytesInflated;
                    output.size += bytesInflated;
                    return bytesInflated;
                }

                // End of stream, or a dictionary is needed (which is unsupported): skip the used
                // input and report -1.
                if (inflater.finished() || inflater.needsDictionary()) {
                    releaseConsumedBytes();
                    // An empty tail segment taken for this read is returned to the pool instead of
                    // being left in the output.
                    if (out.pos == out.limit) {
                        output.head = out.pop();
                        BufferPool.recycle(out);
                    }
                    return -1;
                }

                // No output, not finished, and no more input: the compressed data is truncated.
                if (sourceExhausted) {
                    throw new EOFException("source exhausted prematurely");
                }
            } catch (DataFormatException e) {
                // Corrupt compressed data surfaces as an IOException.
                throw new IOException(e);
            }
        }
    }

    /**
     * Skips from the source exactly the bytes the inflater consumed, keeping any unread ones in
     * place.
     */
    public final void releaseConsumedBytes() throws IOException {
        if (bytesInBuffer == 0) return;

        // For example, 100 given and 30 remaining releases 70, leaving 30 still counted.
        int toRelease = bytesInBuffer - inflater.getRemaining();
        bytesInBuffer -= toRelease;
        source.skip(toRelease);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        // Closing twice does nothing.
        if (closed) return;
        // Free the inflater's native resources before closing the source.
        inflater.end();
        closed = true;
        source.close();
    }
}
