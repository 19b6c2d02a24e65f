/*
 * Seekable output stream that writes straight to a RandomAccessFile. seek moves the file pointer,
 * close closes the file, and flush has nothing to do because this class buffers nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessFileDataSink extends SeekableOutputStream {

    public final RandomAccessFile file;

    public RandomAccessFileDataSink(RandomAccessFile file) throws IOException {
        this.file = file;
        // Writing starts at offset 0, whatever the file's previous pointer was.
        file.seek(0);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public void flush() {
        // no op
    }

    @Override
    public void seek(long position) throws IOException {
        file.seek(position);
    }

    @Override
    public void write(byte[] buffer, int offset, int writeLength)
            throws IOException {
        file.write(buffer, offset, writeLength);
    }

}
