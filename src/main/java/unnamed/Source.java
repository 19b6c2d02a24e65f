package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Supplies a stream of bytes. */
public interface Source extends Closeable {

  /**
   * Takes a destination buffer and a requested byte count, and may throw IOException.
   */
  long read(SegmentedBuffer sink, long byteCount) throws IOException;

  /** Returns the timeout for this source. */
  public Timeout timeout();

  @Override
  public void close() throws IOException;
}
