/*
 * Builds debug text naming the URL and listing the headers with App-Secret masked, only when
 * Defaults.DEFAULT_LEVEL is 2 or lower.
 */
package unnamed;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class LoggingResponseCallback implements HttpConnection.ResponseCallback
{
    @Override
    public void onResponse(URL url, Map<String, String> headers) {
        if (Defaults.DEFAULT_LEVEL <= 2) {
            String primary = "Calling " + url + "...";
            // Masking works on a copy, leaving the caller's header map unchanged.
            Map<String, String> headersWithoutSecret = new HashMap<>(headers);
            String secret = headersWithoutSecret.get("App-Secret");
            if (secret != null) {
                // Short secrets are hidden entirely; longer ones keep their last 8 characters.
                int hiddenChars = secret.length() - (secret.length() < 8 ? 0 : 8);
                char[] asterisks = new char[hiddenChars];

                Arrays.fill(asterisks, '*');
                headersWithoutSecret.put("App-Secret", new String(asterisks) + secret.substring(hiddenChars));
            }
            String headerDebugString = "Headers: " + headersWithoutSecret;
        }

    }
}
