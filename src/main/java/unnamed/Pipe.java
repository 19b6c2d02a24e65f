package unnamed;

import java.io.IOException;

/**
 * A source and a sink that are attached to the same buffer. Writing to the sink writes bytes to the
 * buffer which can be read from the source. Reading or writing either end of the pipe may block
 * until the other side completes.
 */
public final class Pipe {
    /**
     * Always at least 1; the constructor rejects anything smaller.
     */
    public final long maxBufferSize;
    public final SegmentedBuffer buffer = new SegmentedBuffer();
    public boolean sinkClosed;
    public boolean sourceClosed;

    public Pipe(long maxBufferSize) {
        if (maxBufferSize < 1) {
            throw new IllegalArgumentException("maxBufferSize < 1: " + maxBufferSize);
        }
        this.maxBufferSize = maxBufferSize;
    }

    public final Source source = new PipeSource();

    public final Sink sink = new PipeSink();
    public final class PipeSource implements Source {
        public final Timeout timeout = new Timeout();

        @Override public long read(SegmentedBuffer sink, long byteCount) throws IOException {
            // Both ends guard all shared state with the monitor of buffer, and wait and notify on
            // that same object.
            synchronized (buffer) {
                if (sourceClosed) throw new IllegalStateException("closed");

                // This is a loop because notifyAll wakes readers for any change, such as a close.
                // It returns -1 only when buffer.size is 0 and the sink is closed, so bytes written
                // before the sink closed are still delivered.
                while (buffer.size == 0) {
                    if (sinkClosed) return -1;
                    // Nothing to read. Wait for the writer.
                    timeout.waitUntilNotified(buffer);
                }

                long result = buffer.read(sink, byteCount);

                // Notify the writer that they can resume writing.
                buffer.notifyAll();

                return result;
            }
        }

        @Override public void close() throws IOException {
            synchronized (buffer) {
                // Closing again is harmless. After this, reads throw IllegalStateException and
                // blocked or later writes throw IOException.
                sourceClosed = true;

                // Notify the writer that they will be unable to finish.
                buffer.notifyAll();
            }
        }

        @Override public Timeout timeout() {
            return timeout;
        }
    }

    public final class PipeSink implements Sink {
        public final ExtendedDefaultHolder timeout = new ExtendedDefaultHolder();

        /**
         * Copies at most the free space each pass. With a cap of 8, buffer.size of 5 and a byteCount
         * of 10, it writes 3, waits, then writes the rest. If the source closes midway, bytes
         * already moved stay in the buffer.
         */
        @Override public void write(SegmentedBuffer source, long byteCount) throws IOException {
            synchronized (buffer) {
                if (sinkClosed) throw new IllegalStateException("closed");

                while (byteCount > 0) {
                    if (sourceClosed) throw new IOException("source is closed");
                    long bufferSpaceAvailable = maxBufferSize - buffer.size;
                    if (bufferSpaceAvailable == 0) {
                        timeout.waitUntilNotified(buffer); // Wait for the reader to catch up.
                        // Goes back to re-check sourceClosed after waking.
                        continue;
                    }
                    long bytesToWrite = Math.min(bufferSpaceAvailable, byteCount);
                    buffer.write(source, bytesToWrite);
                    byteCount -= bytesToWrite;

                    // Notify the reader that they have work to do.
                    buffer.notifyAll();
                }
            }
        }

        @Override public void flush() throws IOException {
            synchronized (buffer) {
                if (sinkClosed) throw new IllegalStateException("closed");
                // Fails only when the source is closed and unread bytes remain. It never waits for
                // the reader.
                if (sourceClosed && buffer.size > 0) throw new IOException("source is closed");
            }
        }

        @Override public void close() throws IOException {
            synchronized (buffer) {
                // A second close does nothing.
                if (sinkClosed) return;
                // Runs under the same monitor, which Java allows because monitors are reentrant.
                // If it throws, sinkClosed stays false.
                flush();
                sinkClosed = true;

                // Notify the reader that they may finish reading.
                buffer.notifyAll();
            }
        }

        @Override public Timeout timeout() {
            return timeout;
        }


    }
}
