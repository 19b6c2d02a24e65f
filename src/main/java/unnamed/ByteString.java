/*
 * Byte sequence that computes its UTF-8 text and hash on first use and keeps them, compares ranges
 * against arrays or other instances, and copies itself into a SegmentedBuffer's segments.
 * Substring and case mapping return this same instance when nothing changes, so callers can't
 * count on a new object.
 */
package unnamed;

import java.util.Arrays;
import java.util.Base64;

/**
 * Immutable sequence of bytes.
 */
public class ByteString {
    public final byte[] data;
    public transient int hashCode;
    public transient String utf8;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        String result = utf8;
        return result != null ? result : (utf8 = new String(data, Util.UTF_8));
    }

    public void writeTo(SegmentedBuffer buffer) {
        int pos = 0;
        while (pos < data.length) {
            // Each pass asks for a tail segment and fills at most its free room, 8192 minus limit;
            // for example, 500 bytes going into a tail at limit 8000 copy 192 now and the rest on
            // later passes.
            BufferSegment tail = buffer.writableSegment(1);
            int n = Math.min(data.length - pos, 8192 - tail.limit);
            System.arraycopy(data, pos, tail.data, tail.limit, n);
            tail.limit += n;
            pos += n;
        }
        buffer.size += data.length;
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // The mask removes the sign extension of negative bytes, so byte 0xAB (-85) gives the
            // lowercase digits a and b.
            result[c++] = Character.forDigit((b >> 4) & 0xf, 16);
            result[c++] = Character.forDigit(b & 0xf, 16);
        }
        return new String(result);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /**
     * Unlike toByteArray, this returns the backing array itself, so writing to the result changes
     * this instance.
     */
    public byte[] copyOfBytes() {
        return data;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Swaps the roles so that the other instance bounds-checks both ranges against this array.
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Bounds are tested as length minus count, so no offset-plus-count sum is formed.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.rangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("substring(" + beginIndex + ", " + endIndex + ") of " + data.length);
        }
        return beginIndex == 0 && endIndex == data.length ? this : new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    private ByteString mapAscii(char from, char to, int shift) {
        // The copy is made only at the first letter in range. Uppercasing "abc" shifts each byte
        // by -32 (97 becomes 65); text with no such letter returns this.
        byte[] result = null;
        for (int i = 0; i < data.length; i++) {
            if (data[i] >= from && data[i] <= to) {
                if (result == null) result = data.clone();
                result[i] = (byte) (data[i] + shift);
            }
        }
        return result == null ? this : new ByteString(result);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof ByteString && ((ByteString) o).size() == data.length
                && ((ByteString) o).rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means the hash is not computed yet, so an array whose hash is zero is hashed again
        // on every call.
        return result != 0 ? result : (hashCode = Arrays.hashCode(data));
    }

    @Override
    public String toString() {
        return data.length == 0 ? "[size=0]" : "[hex=" + hex() + "]";
    }
}
