/*
 * Pass-through InputStream whose instances are meant to be reused: every call goes to the wrapped
 * stream, and IOExceptions from reads and skips are saved before being rethrown. release clears
 * the state and returns the instance to a shared pool.
 */
package unnamed;

import androidx.annotation.GuardedBy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledInputStream extends InputStream {

    @GuardedBy("POOL")
    public static final Queue<PooledInputStream> POOL = new ArrayDeque<>(0);

    /**
     * Must be set before any stream call; release sets it to null.
     */
    public InputStream wrapped;
    /**
     * Holds the last IOException from a read or skip, so the owner can check after use whether the
     * stream failed.
     */
    public IOException exception;

    public void release() {
        // Both fields are cleared before pooling so a reused instance starts with no stream and no
        // recorded error.
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            // Release does not close the wrapped stream; closing is separate, through close.
            POOL.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return wrapped.skip(n);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            return wrapped.read(b);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return wrapped.read(b, off, len);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public void close() throws IOException {
        // Closing closes the wrapped stream only; the instance is not put back in the pool.
        wrapped.close();
    }
}
