/*
 * Creates uploads on a resumable-upload server and resumes them, handing each one to an Uploader
 * that sends the bytes. createUpload POSTs the file length and its Base64-encoded attributes to
 * the creation URL. It resolves the returned Location against that URL, stores the result under
 * the file's cacheKey and starts at offset 0. resumeUpload looks the URL up by cacheKey, asks the
 * server with HEAD for its Upload-Offset, and starts from there. Both build their requests through
 * open, so each request carries the protocol version header plus the shared headers map.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Resumable-upload client: creates uploads on the server and resumes them from the offset the
 * server reports. Upload URLs are remembered by file fingerprint while the client lives.
 */
public class UploadClient {
    /**
     * Target of the creation POST and also the base against which a relative Location reply is
     * resolved.
     */
    public final URL uploadCreationUrl;
    /**
     * Copied onto every connection by open after Tus-Resumable, so an entry with that same header
     * name replaces the default value.
     */
    public final Map<String, String> headers = new HashMap<>();
    /**
     * Held in memory only and lost with the client; a second createUpload for the same cacheKey
     * replaces the earlier URL.
     */
    public final Map<String, URL> urlStore = new HashMap<>();

    public UploadClient(URL uploadCreationUrl) {
        this.uploadCreationUrl = uploadCreationUrl;
    }

    /**
     * Configures the request but does not connect; callers add their own headers before connect or
     * before writing the body.
     */
    public HttpURLConnection open(URL url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Tus-Resumable", "1.0.0");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    public Uploader createUpload(FileInfo fileInfo) throws HttpResponseException, IOException {
        HttpURLConnection connection = open(uploadCreationUrl, "POST");
        // Each pair is the key, a space, then the Base64 of the UTF-8 value, with pairs joined by
        // commas; {name: "a"} becomes "name YQ==".
        StringBuilder metadata = new StringBuilder();
        // With null attributes the Upload-Metadata header is left off; an empty map sends it as an
        // empty string.
        if (fileInfo.attributes != null) {
            for (Map.Entry<String, String> entry : fileInfo.attributes.entrySet()) {
                if (metadata.length() > 0) metadata.append(',');
                metadata.append(entry.getKey()).append(' ')
                        .append(Base64.getEncoder().encodeToString(entry.getValue().getBytes(StandardCharsets.UTF_8)));
            }
            connection.setRequestProperty("Upload-Metadata", metadata.toString());
        }
        connection.setRequestProperty("Upload-Length", Long.toString(fileInfo.length));
        connection.connect();
        int code = connection.getResponseCode();
        // Any 2xx passes, since 201 / 100 == 2; redirects and errors throw with the connection
        // attached.
        if (code / 100 != 2) {
            throw new HttpResponseException("unexpected status code (" + code + ") while creating upload", connection);
        }
        String location = connection.getHeaderField("Location");
        if (location == null || location.isEmpty()) {
            throw new HttpResponseException("missing upload URL in response for creating upload", connection);
        }
        // A relative path such as "/files/abc" is resolved against the creation URL's scheme and
        // host; an absolute Location is used as given.
        URL uploadUrl = new URL(uploadCreationUrl, location);
        // Stored only after a successful reply, so a failed creation leaves no entry for
        // resumeUpload to find.
        urlStore.put(fileInfo.cacheKey, uploadUrl);
        return new Uploader(this, fileInfo, uploadUrl, 0);
    }

    public Uploader resumeUpload(FileInfo fileInfo) throws UploadNotFoundException, ResumingNotEnabledException, HttpResponseException, IOException {
        // A missing key fails before any network call, with its own exception type so callers can
        // tell it apart from HTTP errors.
        URL uploadUrl = urlStore.get(fileInfo.cacheKey);
        if (uploadUrl == null) {
            throw new UploadNotFoundException("fingerprint not found in storage");
        }
        HttpURLConnection connection = open(uploadUrl, "HEAD");
        connection.connect();
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new HttpResponseException("unexpected status code (" + code + ") while resuming upload", connection);
        }
        String offset = connection.getHeaderField("Upload-Offset");
        if (offset == null || offset.isEmpty()) {
            throw new HttpResponseException("missing upload offset in response for resuming upload", connection);
        }
        // Long.parseLong throws an unchecked NumberFormatException on a non-numeric header; the
        // Uploader constructor then skips the file stream forward to this offset.
        return new Uploader(this, fileInfo, uploadUrl, Long.parseLong(offset));
    }
}
