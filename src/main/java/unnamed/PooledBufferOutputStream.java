/*
 * Collects bytes in a byte array of 64 * 1024 requested from Glide's ArrayPool and passes them to
 * the wrapped stream in large blocks. The write methods fill the array and send it whenever it
 * becomes full. flush sends any partial contents and then flushes the wrapped stream. close
 * flushes, closes the wrapped stream and then returns the array to the pool; writes after close
 * are not supported because buffer is null.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers writes to the target output stream in a pooled byte array.
 */
public final class PooledBufferOutputStream extends OutputStream {
	@NonNull
	public final OutputStream out;
	public byte[] buffer;
	public int count;
	public ArrayPool pool;

	public PooledBufferOutputStream(@NonNull OutputStream out, @NonNull ArrayPool pool) {
		this.out = out;
		this.pool = pool;
		buffer = pool.get(64 * 1024, byte[].class);
	}

	@Override
	public void close() throws IOException {
		try {
			flush();
		} finally {
			out.close();
		}
		if (buffer != null) {
			pool.put(buffer);
			buffer = null;
		}
	}

	@Override
	public void flush() throws IOException {
		if (count > 0) {
			out.write(buffer, 0, count);
			count = 0;
		}
		out.flush();
	}

	@Override
	public void write(int oneByte) throws IOException {
		buffer[count++] = (byte) oneByte;
		if (count == buffer.length && count > 0) {
			out.write(buffer, 0, count);
			count = 0;
		}
	}

	@Override
	public void write(@NonNull byte[] bytes) throws IOException {
		write(bytes, 0, bytes.length);
	}

	@Override
	public void write(@NonNull byte[] bytes, int start, int length) throws IOException {
		int written = 0;
		do {
			int remaining = length - written;
			int trueOffset = start + written;
			// If the buffer is empty and the rest is at least a full buffer, the rest goes
			// straight to the wrapped stream; writing 100000 bytes to a 65536 buffer with count 0
			// is one direct write.
			if (count == 0 && remaining >= buffer.length) {
				out.write(bytes, trueOffset, remaining);
				return;
			}
			// Copies only as much as fits in the buffer; a full buffer is written out and reset
			// before the loop continues with the rest.
			int toWriteAmount = Math.min(remaining, buffer.length - count);
			System.arraycopy(bytes, trueOffset, buffer, count, toWriteAmount);
			count += toWriteAmount;
			written += toWriteAmount;
			if (count == buffer.length && count > 0) {
				out.write(buffer, 0, count);
				count = 0;
			}
		} while (written < length);
	}
}
