/*
 * Reads, writes and measures AMF strings in ASCII: an optional one-byte string type tag, a
 * two-byte big-endian length, then the bytes. The instance form keeps the value, whether the tag
 * is written, and a cached encoded size. The static helpers do the same work for a bare String
 * without building an instance. The instance read does not consume the tag byte, so the caller
 * must already have read it. readString skips that byte itself when untagged is false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class AsciiString implements AmfValue {
    public String value;
    public boolean untagged;
    /**
     * Encoded size in bytes, or -1 until read or getSize fills it.
     */
    public int cachedSize = -1;
    
    
    public AsciiString() {}

    public AsciiString(final String value) {
        this.value = value;
        this.untagged = false;
    }

    public AsciiString(final String value, final boolean untagged) {
        this.value = value;
        this.untagged = untagged;
    }

    @Override
    public void write(final OutputStream outputStream) throws IOException {
        final byte[] array = this.value.getBytes("ASCII");
        if (!this.untagged) {
            outputStream.write(AmfType.STRING.getValue());
        }
        final int length = array.length;
        // The length goes out high byte first, then low byte, so 300 bytes is written as 0x01 then
        // 0x2C.
        outputStream.write((byte)(length >>> 8));
        outputStream.write((byte)length);
        outputStream.write(array);
    }

    
    @Override
    public void read(final InputStream inputStream) throws IOException {
        final int length = AmfParser.readUnsignedShort(inputStream);
        // This counts the tag byte as well as the two length bytes, so a five-byte string records
        // 8 whatever untagged says.
        cachedSize = length + 3;
        final byte[] array = new byte[length];
        AmfParser.readFully(inputStream, array);
        this.value = new String(array, "ASCII");
    }

    
    @Override
    public int getSize() {
        // The size is computed once and reused, so a later change to value is not reflected after
        // caching.
        if (cachedSize == -1) {
            try {
                cachedSize = (this.untagged ? 0 : 1) + 2 + this.value.getBytes("ASCII").length;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return cachedSize;
    }

    public static void writeString(final OutputStream outputStream, final String s, final boolean untagged) throws IOException {
        final byte[] array = s.getBytes("ASCII");
        if (!untagged) {
            outputStream.write(AmfType.STRING.getValue());
        }
        final int length = array.length;
        outputStream.write((byte)(length >>> 8));
        outputStream.write((byte)length);
        outputStream.write(array);
    }

    public static String readString(final InputStream inputStream, final boolean untagged) throws IOException {
        if (!untagged) {
            // The tag byte is read and discarded without checking its value.
            inputStream.read();
        }
        final int length = AmfParser.readUnsignedShort(inputStream);
        final byte[] array = new byte[length];
        AmfParser.readFully(inputStream, array);
        return new String(array, "ASCII");
    }
    
    public static int sizeOf(final String s, final boolean untagged) {
        try {
            // For "abc" this gives 1 + 2 + 3 = 6 when tagged and 5 when untagged.
            return (untagged ? 0 : 1) + 2 + s.getBytes("ASCII").length;
        }
        catch (UnsupportedEncodingException cause) {
            throw new RuntimeException(cause);
        }
    }
}
