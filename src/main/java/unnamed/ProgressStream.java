package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that counts bytes read and fails at end of stream if fewer than limit bytes arrived.
 */
public final class ProgressStream extends FilterInputStream {

	public final long limit;

	/**
	 * An int count overflows beyond 2 GB, while limit is a long.
	 */
	public int count;

	/**
	 * Constructor.
	 *
	 * @param in    The actual {@link InputStream}.
	 * @param limit The expected number of bytes in the {@link InputStream}.
	 */
	public ProgressStream(@NonNull InputStream in, long limit) {
		super(in);
		this.limit = limit;
	}

	@Override
	public synchronized int available() throws IOException {
		// Returns the larger of the bytes still expected (<b>limit</b> - <b>count</b>)
		// and <b>in.available()</b>.
		int remain = (int) Math.max(limit - count, in.available());
		return remain;
	}

	@Override
	public synchronized int read() throws IOException {
		int c = super.read();
		// At end of stream, -1 is passed so updateCount checks for a short read.
		updateCount(c >= 0 ? 1 : -1);
		return c;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
		return updateCount(super.read(buffer, offset, length));
	}

	/**
	 * A negative c means end of stream: it throws if count < limit, otherwise passes -1 through.
	 */
	public final int updateCount(int c) throws IOException {
		if (c >= 0) {
			count += c;
		} else {
			// If it did not finish reading the data, throw an error.
			if (limit - count > 0) {
				throw new IOException("Failed to read all expected data" + ", expected: " + limit + ", but read: " + count);
			}
		}
		return c;
	}
}
