/*
 * Declares a buffered byte-reading contract that extends both Source and ReadableByteChannel, so
 * one implementation can be used through this interface, as an NIO channel, or through the stream
 * that inputStream() returns. Its methods cover bulk and fixed-width reads, text lines, searches,
 * matching against okio ByteString and Options values, and skipping. buffer() exposes the
 * underlying SegmentedBuffer and is marked deprecated.
 */
package unnamed;

import okio.ByteString;
import okio.Options;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends Source, ReadableByteChannel {
    @Deprecated
    SegmentedBuffer buffer();

    boolean request(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    String readUtf8LineStrict(long limit) throws IOException;

    short readShort() throws IOException;

    short readShort2() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    void require(long byteCount) throws IOException;

    ByteString readByteChunk(long byteCount) throws IOException;

    /**
     * indexOf is overloaded for a single byte and for a ByteString sequence, and both forms return
     * a long position.
     */
    long indexOf(ByteString bytes) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    String readString(Charset charset) throws IOException;

    long indexOf(byte value) throws IOException;

    int select(Options options) throws IOException;

    long readHexLong() throws IOException;

    String readUtf8Line() throws IOException;

    InputStream inputStream();

    /**
     * There are two readFully overloads: this one takes an explicit count into a SegmentedBuffer,
     * and the other fills a byte array.
     */
    void readFully(SegmentedBuffer sink, long byteCount) throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] sink) throws IOException;

    boolean exhausted() throws IOException;

    int readIntLe() throws IOException;

    void skip(long byteCount) throws IOException;

    long readDecimalLong() throws IOException;
}
