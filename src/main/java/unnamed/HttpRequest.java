/*
 * Sends API requests through the account's Volley queue and provides byte-level encrypt and
 * decrypt helpers. execute first records the URL as pending on the account session. It then builds
 * an EncryptedJsonRequest whose success and error listeners share one AsyncResult and one Jackson
 * mapper. send and request simply call execute. Both crypto helpers use a key taken from the
 * account's auth token and a layout with a 16-byte IV in front of the ciphertext.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;

public class HttpRequest<T extends BaseResponse> extends ApiClient {

    public final Class<T> responseType;
    public boolean encrypted;

    public HttpRequest(int accountId) {
        this(accountId, null);
    }

    public HttpRequest(int accountId, Class<T> responseType) {
        super(accountId);
        this.responseType = responseType;
    }

    public void execute(String url, int method, Object body, Map<String, String> headers, ListenerRegistry<T> listener) {
        AccountSession.getInstance(accountId).pendingRequests.add(url);
        AsyncResult<T> result = new AsyncResult<>();
        // Unknown properties are ignored, so extra fields in a reply do not fail deserialization
        // into responseType.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        EncryptedJsonRequest request = new EncryptedJsonRequest(this, body, encrypted, result, mapper, headers, method, url, listener,
                method, url, new ConfigResponseListener<T>(this, url, method, result, mapper, listener),
                new ApiErrorListener(this, url, result, mapper, listener));
        // Responses are never cached, so each call reaches the server.
        request.setShouldCache(false);
        // The timeout is 120000 ms with one retry. The backoff multiplier of 1.0 keeps the retry
        // at the same 120 s timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        VolleyManager.getInstance(accountId).addToRequestQueue(request);
    }

    public void send(String url, int method, Object body, Map<String, String> headers, ListenerRegistry<T> listener) {
        execute(url, method, body, headers, listener);
    }

    public void request(String url, int method, Object body, Map<String, String> headers, ListenerRegistry<T> listener) {
        execute(url, method, body, headers, listener);
    }

    private static byte[] key(HttpRequest<?> request) {
        String token = AccountSession.getInstance(request.accountId).getAuthToken();
        // The key is the first 32 characters of the token encoded as UTF-8, which is 32 bytes for
        // an ASCII token. A token shorter than 32 characters makes substring throw, and the
        // callers below rethrow that as AppException.
        return token.substring(0, 32).getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encrypt(HttpRequest<?> request, byte[] data) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] cipherText = new AesCipher().encrypt(data, key(request), iv);
            // The output is the IV in bytes 0–15 followed by the ciphertext. For example, 32 bytes
            // of ciphertext produce a 48-byte array.
            byte[] out = Arrays.copyOf(iv, iv.length + cipherText.length);
            System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
            return out;
        } catch (Exception e) {
            // Checked crypto exceptions are wrapped in the unchecked AppException.
            throw new AppException(e);
        }
    }

    public static byte[] decrypt(HttpRequest<?> request, byte[] data) {
        try {
            // Expects the layout that encrypt produces: the first 16 bytes are the IV and the rest
            // is ciphertext. Input shorter than 16 bytes makes the second copyOfRange throw, which
            // surfaces as AppException.
            byte[] iv = Arrays.copyOfRange(data, 0, 16);
            return new AesCipher().decrypt(Arrays.copyOfRange(data, 16, data.length), key(request), iv);
        } catch (Exception e) {
            throw new AppException(e);
        }
    }
}
