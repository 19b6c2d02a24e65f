/*
 * Reads LF- or CRLF-terminated US-ASCII lines from an InputStream through an 8192-byte buffer,
 * where pos and end mark the unread bytes. readLine returns straight from the buffer when an LF is
 * there. Otherwise it gathers chunks in a ByteArrayOutputStream, refilling through fillBuffer,
 * until an LF appears. Reads and close all lock on the stream, and once close has run, readLine
 * throws IOException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {

    private static final int BUFFER_SIZE = 8192;

    public final InputStream stream;
    public final Charset charset;

    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {
        if (charset == null)
            throw new NullPointerException();
        // Only US-ASCII is accepted, so each byte is one character and comparing a byte with LF is
        // enough.
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        stream = in;
        this.charset = charset;
        buf = new byte[BUFFER_SIZE];
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    public final void fillBuffer() throws IOException {
        int n = stream.read(buf, 0, buf.length);
        if (n == -1)
            throw new EOFException();
        pos = 0;
        end = n;
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null)
                throw new IOException("LineReader is closed");

            // Look for LF in encoded form within buf
            if (pos >= end)
                fillBuffer();

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Example: the bytes a, b, CR, LF with pos 0 give i = 3, lineEnd = 2, the
                    // result "ab" and pos = 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // buf and count here are the output stream's own fields. The trailing CR is
                    // dropped, which covers a CR and its LF landing in different chunks.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buf, pos, end - pos);
                end = -1;
                fillBuffer();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos)
                            out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
