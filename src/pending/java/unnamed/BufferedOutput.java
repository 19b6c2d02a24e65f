package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A sink that collects writes in an internal buffer and forwards them to an underlying Sink.
 *
 * <p>Data written to this class is first stored in the internal buffer. After each write, complete
 * segments of the buffer are written to the underlying Sink. {@link #emit()}, {@link #flush()} and
 * {@link #close()} write everything that is still buffered.</p>
 */
public final class BufferedOutput implements BufferedSink {

	/**
	 * The underlying Sink.
	 */
	public final Sink sink;
	/**
	 * The internal buffer.
	 */
	public final SegmentedBuffer buffer = new SegmentedBuffer();
	/**
	 * Indicates whether the BufferedOutput has been closed.
	 */
	public boolean closed;

	/**
	 * Constructs a new BufferedOutput.
	 * @param sink The underlying Sink.
	 * @throws NullPointerException If the sink is null.
	 */
	public BufferedOutput(Sink sink) {
		// A null sink is rejected here, when the object is built, rather than on the first write.
		if (sink == null) {
			throw new NullPointerException("sink == null");
		}
		this.sink = sink;
	}

	/**
	 * Writes all bytes of the internal buffer to the underlying sink.
	 *
	 * @return The BufferedSink instance.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink emit() throws IOException {
		// Unlike emitCompleteSegments, this sends the partial tail segment too. It does not flush
		// the sink. An empty buffer makes no sink call.
		if (closed) throw new IllegalStateException("closed");
		long byteCount = buffer.size;
		if (byteCount > 0) sink.write(buffer, byteCount);
		return this;
	}

	/**
	 * Writes the given int to the internal buffer and emits complete segments.
	 *
	 * @param i The int value to write.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink H(int i) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		// Like every write below, this buffers first and then emits, so only whole segments reach
		// the sink. A partial segment waits for emit, flush or close.
		buffer.I0(i);
		return emitCompleteSegments();
	}
	/**
	 * Writes the given int to the internal buffer and emits complete segments.
	 *
	 * @param i The int value to write.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink H0(int i) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.B0(i);
		return emitCompleteSegments();
	}

	/**
	 * Writes complete segments from the internal buffer to the underlying sink.
	 * The number of bytes written is determined by the completeSegmentByteCount method of the buffer.
	 *
	 * @return The BufferedSink instance.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink emitCompleteSegments() throws IOException {
		if (closed) throw new IllegalStateException("closed");
		// This is 0 while the buffer holds less than one complete segment, and then the sink is
		// not called at all.
		long byteCount = buffer.completeSegmentByteCount();
		if (byteCount > 0) sink.write(buffer, byteCount);
		return this;
	}

	/**
	 * Writes the given UTF-8 string to the internal buffer.
	 *
	 * @param string The string to write.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink writeUtf8(String string) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.writeUtf8(string);
		return emitCompleteSegments();
	}
	/**
	 * Reads from the given source and writes the read data to the internal buffer.
	 * The data is transferred until the end of the source is reached.
	 *
	 * @param source The Source to read from.
	 * @return The total number of bytes read from the source.
	 * @throws IOException If an I/O error occurs.
	 */
	@Override
	public long writeAll(Source source) throws IOException {
		long totalBytesRead = 0L;
		long readByteCount;
		// The source must be a SourceImpl, or the cast throws. Each read asks for at most 8192
		// bytes, and -1 marks the end. Whole segments are emitted after every read, so the buffer
		// does not grow with the source.
		while ((readByteCount = ((SourceImpl) source).read(buffer, 8192L)) != -1L) {
			totalBytesRead += readByteCount;
			emitCompleteSegments();
		}
		return totalBytesRead;
	}
	/**
	 * Writes the given byte array to the internal buffer.
	 *
	 * @param source The byte array to write.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink write(byte[] source) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.write(source);
		return emitCompleteSegments();
	}
	/**
	 * Writes the given long to the internal buffer and emits complete segments.
	 *
	 * @param e The long value to write.
	 * @throws IOException If an I/O error occurs.
	 */

	@NonNull
	@Override
	public BufferedSink a1(long e) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.a1(e);
		return emitCompleteSegments();
	}
	/**
	 * Closes the BufferedOutput and the underlying sink.
	 * If the BufferedOutput is already closed, this method does nothing.
	 * Any unwritten data in the internal buffer is written to the underlying sink before closing.
	 *
	 * @throws IOException If an I/O error occurs while writing or closing.
	 */
	@Override
	public void close() throws IOException {
		// A repeated close returns at once and never touches the sink again.
		if (closed) return;

		// The final write and the sink close are attempted independently. The sink is closed even
		// if the write fails. Only the first failure is kept, and a later one is dropped.
		Throwable thrown = null;
		try {
			long byteCount = buffer.size;
			if (byteCount > 0) sink.write(buffer, byteCount);
		} catch (Throwable e) {
			thrown = e;
		}

		try {
			sink.close();
		} catch (Throwable e) {
			if (thrown == null) thrown = e;
		}

		// Closed is set before any rethrow. A failing close therefore still leaves this object
		// closed, and later writes get IllegalStateException.
		closed = true;

		if (thrown != null) {
			Charset utf8 = Util.UTF_8;
			// The first failure is rethrown with its original type, even a checked one other than
			// IOException, without wrapping.
			BufferedOutput.<RuntimeException>sneakyRethrow(thrown);
		}
	}

	/**
	 * Flushes any buffered data to the underlying sink.
	 * If the BufferedOutput is closed, an IllegalStateException is thrown.
	 * If the internal buffer contains data, it is written to the underlying sink.
	 * After writing the data, the underlying sink is also flushed.
	 *
	 * @throws IOException If an I/O error occurs.
	 */
	@Override
	public void flush() throws IOException {
		if (closed) throw new IllegalStateException("closed");
		// Buffered bytes, including a partial segment, go to the sink before it is flushed.
		// Flushing first would leave them behind.
		long byteCount = buffer.size;
		if (byteCount > 0) {
			sink.write(buffer, byteCount);
		}
		sink.flush();
	}
	/**
	 * Writes the given long to the internal buffer and emits complete segments.
	 *
	 * @param v The long value to write.
	 * @throws IOException If an I/O error occurs.
	 */

	@NonNull
	@Override
	public BufferedSink i0(long v) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.i0(v);
		return emitCompleteSegments();
	}
	/**
	 * Returns a boolean value indicating whether the BufferedOutput is open or closed.
	 *
	 * @return True if the BufferedOutput is open; false if it is closed.
	 */
	@Override
	public boolean isOpen() {
		return !closed;
	}
	/**
	 * Writes the specified ByteString to the internal buffer.
	 *
	 * @param bytes The ByteString to write.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink write(ByteString bytes) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.write(bytes);
		return emitCompleteSegments();
	}
	/**
	 * Returns the internal buffer of the BufferedSink.
	 *
	 * @return The internal buffer.
	 */
	@NonNull
	@Override
	public SegmentedBuffer buffer() {
		// The buffer is returned directly. Bytes written to it reach the sink only when one of the
		// emitting calls runs next.
		return buffer;
	}
	/**
	 * Returns the timeout associated with the underlying sink.
	 *
	 * @return The timeout of the sink.
	 */
	@NonNull
	@Override
	public Timeout timeout() {
		return sink.timeout();
	}

	@Override
	public String toString() {
		return StringHelpers.newBuilderString("buffer(").append(sink).append(")").toString();
	}
	/**
	 * Writes the given int to the internal buffer and emits complete segments.
	 *
	 * @param b The int value to write.
	 * @return This BufferedSink for method chaining.
	 * @throws IllegalStateException if the BufferedSink is already closed.
	 * @throws IOException If an I/O error occurs while writing to the buffer or emitting complete segments.
	 */
	@NonNull
	@Override
	public BufferedSink v0(int b) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.L0(b);
		return emitCompleteSegments();
	}

	/**
	 * Writes the data from the specified source to this buffer.
	 *
	 * @param source    The source buffer to read from.
	 * @param byteCount The number of bytes to write.
	 * @throws IOException If an I/O error occurs.
	 */

	@Override
	public void write(SegmentedBuffer source, long byteCount) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		// Whole segments are forwarded after the transfer, as with the other writes.
		buffer.write(source, byteCount);
		emitCompleteSegments();
	}
	/**
	 * Writes a portion of the specified byte array to the internal buffer.
	 *
	 * @param source The source byte array.
	 * @param offset The offset of the first byte to write.
	 * @param byteCount  The number of bytes to write.
	 * @throws IOException If an I/O error occurs.
	 */
	@NonNull
	@Override
	public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		buffer.write(source, offset, byteCount);
		return emitCompleteSegments();
	}
	/**
	 * Writes data from a ByteBuffer to this BufferedSink.
	 *
	 * @param source The ByteBuffer to read from.
	 * @return The number of bytes written.
	 * @throws IllegalStateException If the BufferedSink is closed.
	 * @throws IOException If an I/O error occurs.
	 */

	@Override
	public int write(ByteBuffer source) throws IOException {
		if (closed) throw new IllegalStateException("closed");
		// The count comes from the buffer write and is captured before emitting, so the emit does
		// not change the returned value.
		int result = buffer.write(source);
		emitCompleteSegments();
		return result;
	}

	/**
	 * Throws the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void sneakyRethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site. Because of erasure the cast does
		// nothing at run time, and the Throwable is thrown unchanged.
		throw (T) thrown;
	}
}
