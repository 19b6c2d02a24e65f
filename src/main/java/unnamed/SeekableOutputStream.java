/*
 * Abstract byte sink that can move to a given position between writes; subclasses supply writing,
 * seeking, flushing and closing.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * An output stream that supports seeking.
 */
public abstract class SeekableOutputStream implements Closeable {

  public abstract void write(byte[] b, int off, int len) throws IOException;

  public abstract void seek(long position) throws IOException;

  public abstract void flush() throws IOException;

}
