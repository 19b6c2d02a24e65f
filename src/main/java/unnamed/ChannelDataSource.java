/*
 * Serves box data from a file through a FileChannel opened in the constructor, delegating reads,
 * positioning, transfers and memory mapping to it; toString gives the file name.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public class ChannelDataSource implements BoxSource {
    public FileChannel channel;
    public String name;

    public ChannelDataSource(File f) throws FileNotFoundException {
        channel = new FileInputStream(f).getChannel();
        name = f.getName();
    }

    @Override
    public long transferTo(long position, long count, WritableByteChannel target) throws IOException {
        // FileChannel.transferTo reads from the given position without moving the channel's own
        // position, unlike read.
        return channel.transferTo(position, count, target);
    }

    @Override
    public ByteBuffer map(long startPosition, long size) throws IOException {
        // The mapping is read-only, so writing into the returned buffer throws
        // ReadOnlyBufferException.
        return channel.map(FileChannel.MapMode.READ_ONLY, startPosition, size);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    @Override
    public void setPosition(long newPosition) throws IOException {
        channel.position(newPosition);
    }

    @Override
    public long position() throws IOException {
        return channel.position();
    }

    @Override
    public int read(ByteBuffer bb) throws IOException {
        // Reads from the current position and advances it; returns -1 at end of file.
        return channel.read(bb);
    }

    @Override
    public long size() throws IOException {
        return channel.size();
    }

    @Override
    public String toString() {
        return name;
    }
}
