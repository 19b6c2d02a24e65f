/*
 * Reads one chunk at a time from a stream into a fixed buffer and appends it to a shared cache
 * block, keeping per-block and total byte counts. resolveLength is called repeatedly for a
 * request. Each call checks cancellation, records the key with the speed tracker, reads, writes
 * under the cache lock, starts the cache's flush task after the first stored write, and reports
 * progress at most once per callback interval. It returns the number of bytes read, or -1 at end
 * of stream.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class CachedStreamReader implements LengthResolver {
	public final byte[] buffer;
	public final int index;
	public final InputStream inputStream;
	public final DownloadTask config;
	public final StreamListener listener;
	public final StreamCache cache;

	public CachedStreamReader(int index, @NonNull InputStream inputStream, @NonNull StreamCache cache, DownloadTask config) {
		this.index = index;
		this.inputStream = inputStream;
		// The buffer size is fixed by config, so each read returns at most that many bytes.
		this.buffer = new byte[config.bufferSize];
		this.cache = cache;
		this.config = config;
		this.listener = DownloadEnvironment.getInstance().defaultListener;
	}

	@Override
	public long resolveLength(StreamRequest request) throws IOException {
		if (request.cancellation.isCancelled()) {
			throw StreamErrors.CANCELLED;
		} else {
			DownloadEnvironment.getInstance().speedTracker.track(request.key);
			int bytesRead = inputStream.read(buffer);

			if (bytesRead == -1) { // end of stream
				return bytesRead;
			} else {
				// Locking on the cache keeps the write and both counters consistent with other
				// readers of the same cache. Once the cache is canceled, bytes are still read and
				// counted on the request but are not stored.
				synchronized (cache) {
					if (!cache.canceled) {
						cache.outputStream(index).write(buffer, 0, bytesRead);
						cache.totalLength.addAndGet(bytesRead);
						cache.blockLengths.get(index).addAndGet(bytesRead);
						// A write error recorded on the cache surfaces here, on the next read that
						// returns data.
						IOException writeException = cache.writeException;
						if (writeException != null) {
							throw writeException;
						}
						// start the background flush once
						if (cache.flushFuture == null) {
							// The second null check under the flushTask lock means only one flush
							// future is submitted, even when several readers get past the outer
							// check together.
							synchronized (cache.flushTask) {
								if (cache.flushFuture == null) {
									cache.flushFuture = StreamCache.EXECUTOR.submit(cache.flushTask);
								}
							}
						}
					}
				}
				request.bytesRead += bytesRead;
				// report progress once the callback interval has passed
				long interval = config.callbackInterval;
				long now = SystemClock.uptimeMillis();
				// With an interval of 500 and a last callback at 1000, a read at 1400 skips the
				// report and a read at 1500 flushes it. An interval of 0 or less reports on every
				// read.
				if (interval <= 0L || now - config.lastCallbackTime.get() >= interval) {
					request.flushProgress();
				}
				return bytesRead;
			}
		}
	}
}
