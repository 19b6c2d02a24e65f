/*
 * Writes through a FileOutputStream and seeks by moving its channel's position, keeping the
 * ParcelFileDescriptor only to close it after the stream.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

/** Seekable output over a file descriptor opened through a content resolver; closing also closes the descriptor. */
public final class ParcelFileWriter extends SeekableOutputStream {
    public final FileOutputStream outputStream;
    public final ParcelFileDescriptor parcelFileDescriptor;

    public ParcelFileWriter(FileOutputStream outputStream, ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        this.outputStream = outputStream;
        this.parcelFileDescriptor = parcelFileDescriptor;
        // Starts at the file's beginning, whatever offset the descriptor already had.
        outputStream.getChannel().position(0);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        outputStream.write(b, off, len);
    }

    @Override
    public void seek(long position) throws IOException {
        // Later writes start here, overwriting what is there.
        outputStream.getChannel().position(position);
    }

    @Override
    public void flush() throws IOException {
        outputStream.flush();
    }

    @Override
    public void close() throws IOException {
        // Closes the stream first, then the descriptor it was opened from.
        outputStream.close();
        parcelFileDescriptor.close();
    }
}
