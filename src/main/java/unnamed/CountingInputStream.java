package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts only bytes returned by the single-byte read; other InputStream methods, except close, pass
 * through the default path. close closes the wrapped stream.
 */
public class CountingInputStream extends InputStream {

	public InputStream				wrapped;
	public int				count;

	/**
	 * Create a Counting InputStream that wraps the given InputStream
	 * 
	 * @param wrapped
	 *                The InputStream to be wrapped
	 */
	public CountingInputStream(InputStream wrapped) {
		this.wrapped = wrapped;
		this.count = 0;
	}

	/**
	 * Read a byte from the InputStream.
	 */
	@Override
	public int read() throws java.io.IOException {
		int b = this.wrapped.read();
		// The end of stream marker is not counted, so count equals the number of real bytes read.
		if (b != -1) {
			this.count++;
		}
		return b;
	}

	/**
	 * Close the wrapped InputStream.
	 */
	@Override
	public void close() throws IOException {
		this.wrapped.close();
	}
}
