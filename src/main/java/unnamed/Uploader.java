/*
 * Streams a file's bytes to an existing upload URL in chunks of up to 2 MiB, each sent as a POST
 * overridden to PATCH with the current Upload-Offset. The constructor moves the shared FileInfo
 * stream forward to the starting offset. Callers then loop on uploadChunk, which reads, sends and
 * advances offset from the server's reply, until it returns -1, and call finish to close the
 * stream. fileInfo.stream.position records how many bytes have been consumed from the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a file to its upload URL one chunk per request, starting at the server's offset.
 */
public class Uploader {
    public final UploadClient client;
    public final FileInfo fileInfo;
    public final URL uploadUrl;
    /**
     * Byte count the server has confirmed, sent as Upload-Offset with the next chunk.
     */
    public long offset;
    /**
     * One reused buffer of 2 * 1024 * 1024 = 2,097,152 bytes caps each request body.
     */
    public byte[] buffer = new byte[2 * 1024 * 1024];

    public Uploader(UploadClient client, FileInfo fileInfo, URL uploadUrl, long offset) throws IOException {
        this.client = client;
        this.fileInfo = fileInfo;
        this.uploadUrl = uploadUrl;
        this.offset = offset;
        InputStream in = fileInfo.stream.stream;
        // A stream can only move forward: position 0 and offset 4,194,304 skips two buffers'
        // worth, while an offset behind the position throws.
        long toSkip = offset - fileInfo.stream.position;
        if (toSkip < 0) throw new IOException("could not seek back to offset " + offset);
        while (toSkip > 0) {
            // skip may move fewer bytes than asked, so it loops; a result of 0 or less means no
            // progress and is treated as an error.
            long skipped = in.skip(toSkip);
            if (skipped <= 0) throw new IOException("could not seek to offset " + offset);
            toSkip -= skipped;
        }
        fileInfo.stream.position = offset;
    }

    /**
     * Returns the number of bytes sent, or -1 once the whole file is on the server.
     */
    public int uploadChunk() throws IOException, HttpResponseException {
        InputStream in = fileInfo.stream.stream;
        int read = 0;
        // read may return short counts, so the buffer is filled until full or end of stream; only
        // the last chunk comes out short.
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) break;
            read += n;
        }
        // With a non-empty buffer, read stays 0 only at end of stream, so -1 reports completion
        // without sending a request.
        if (read == 0) {
            return -1;
        }
        fileInfo.stream.position += read;
        HttpURLConnection connection = client.open(uploadUrl, "POST");
        connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        connection.setRequestProperty("Upload-Offset", Long.toString(offset));
        connection.setRequestProperty("Content-Type", "application/offset+octet-stream");
        connection.setDoOutput(true);
        // Sets Content-Length to exactly read bytes and streams the body rather than buffering it
        // in the connection.
        connection.setFixedLengthStreamingMode(read);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(buffer, 0, read);
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new HttpResponseException("unexpected status code (" + code + ") while uploading chunk", connection);
        }
        String serverOffset = connection.getHeaderField("Upload-Offset");
        // The server's reported offset is preferred; without it all read bytes count as accepted,
        // e.g. 0 + 2,097,152.
        offset = serverOffset != null ? Long.parseLong(serverOffset) : offset + read;
        connection.disconnect();
        return read;
    }

    public void finish() throws IOException {
        fileInfo.stream.stream.close();
    }
}
