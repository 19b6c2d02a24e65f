package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What the server said when a download connected: status code, headers and the content length.
 */
public class ResponseInfo {
    public final int responseCode;
    public final Map<String, List<String>> headers;
    public final long contentLength;

    public ResponseInfo(int responseCode, Map<String, List<String>> headers, long contentLength) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.contentLength = contentLength;
    }
}
