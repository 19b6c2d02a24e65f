/*
 * A Volley request that sends its body as MessagePack bytes, encrypted with HttpRequest.encrypt
 * when the encrypted flag is set. It attaches device, token, project, language and API-version
 * headers. Success and error bodies are decrypted when needed and parsed with the mapper into the
 * shared AsyncResult, along with any parse exception and, on some paths, the HTTP status. Callers
 * then read that holder. The raw or decrypted bytes still flow on to Volley's own listener or
 * error listener.
 */
package unnamed;

import org.msgpack.jackson.dataformat.MessagePackFactory;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public final class EncryptedJsonRequest
        extends ByteArrayRequest {
    public final Object body;
    public final HttpRequest crypto;
    public final boolean encrypted;
    /**
     * Merged after the default headers in getHeaders, so its entries replace default values that
     * have the same key.
     */
    public final Map extraHeaders;
    public final ObjectMapper mapper;
    /**
     * Receives the parsed BaseResponse, or the exception raised while parsing, plus the status
     * code on the paths that record it.
     */
    public final AsyncResult responseHolder;
    public final ListenerRegistry retryPolicy;

    public EncryptedJsonRequest(HttpRequest crypto, Object body, boolean encrypted, AsyncResult responseHolder, ObjectMapper mapper, Map extraHeaders, int requestMethod, String requestUrl, ListenerRegistry retryPolicy, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.crypto = crypto;
        this.body = body;
        this.encrypted = encrypted;
        this.responseHolder = responseHolder;
        this.mapper = mapper;
        this.extraHeaders = extraHeaders;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public final byte[] getBody()
            throws AuthFailureError {
        byte[] bytes;
        Object body = this.body;
        // A null body sends zero bytes.
        if(body == null) {
            bytes = new byte[0];
        }
        else {
            try {
                // Both paths write MessagePack binary, not JSON text. The encrypted path then
                // passes those bytes through HttpRequest.encrypt with this request's crypto.
                if(this.encrypted) {
                    HttpRequest crypto = this.crypto;
                    byte[] serialized = new ObjectMapper(new MessagePackFactory()).writeValueAsBytes(body);
                    Preconditions2.checkNotNullValue(serialized, "ObjectMapper(MessagePack\u2026()).writeValueAsBytes(it)");
                    bytes = HttpRequest.encrypt(crypto, serialized);
                }
                else {
                    bytes = new ObjectMapper(new MessagePackFactory()).writeValueAsBytes(body);
                }
                Preconditions2.checkNotNullValue(bytes, "if(isEncrypted)\n        \u2026()).writeValueAsBytes(it)");
            }
            catch(JsonProcessingException e) {
                // On a serialization failure the error is logged and the request fails.
                e.printStackTrace();
                // getBody may only throw AuthFailureError, so the serialization failure is wrapped
                // in one.
                throw new AuthFailureError("Failed to serialize request body", e);
            }
        }
        return bytes;
    }

    @Override
    public final Map getHeaders()
            throws AuthFailureError {
        String deviceId;
        String token;
        HttpRequest crypto = this.crypto;
        Map extraHeaders = this.extraHeaders;
        // getClass() makes a null crypto throw NullPointerException before any header is built.
        crypto.getClass();
        HashMap headers = new HashMap();
        // http.agent is the Java system property for the default HTTP user agent. It is checked as
        // non-null before use.
        String userAgent = System.getProperty("http.agent");
        Preconditions2.checkNotNull(userAgent);
        Preconditions2.checkNotNullValue(userAgent, "System.getProperty(\"http.agent\")!!");
        headers.put("http.useragent", userAgent);
        headers.put("app-version", String.valueOf(704));
        AccountSession session = AccountSession.getInstance(crypto.accountId);
        Preconditions2.checkNotNullValue(session, "UserConfig.getInstance(currentAccount)");
        // token is the account's auth token, or the device id when that token is null or empty.
        // Example: a signed-out account sends the device id in both token and duid.
        if(TextUtils.isEmpty(session.getAuthToken())) {
            token = AppUtils.getUniqueDeviceId();
        }
        else {
            AccountSession currentSession = AccountSession.getInstance(crypto.accountId);
            Preconditions2.checkNotNullValue(currentSession, "UserConfig.getInstance(currentAccount)");
            token = currentSession.getAuthToken();
        }
        Preconditions2.checkNotNullValue(token, "if (!TextUtils.isEmpty(U\u2026elper.getUniqueDeviceId()");
        headers.put("token", token);
        AppConfig appConfig = AppConfig.getInstance();
        Preconditions2.checkNotNullValue(appConfig, "VariantConfig.getInstance()");
        String project = appConfig.brand;
        Preconditions2.checkNotNullValue(project, "VariantConfig.getInstance().projectName");
        headers.put("project", project);
        LocaleHelper localeHelper = LocaleHelper.getInstance();
        Preconditions2.checkNotNullValue(localeHelper, "LocaleController.getInstance()");
        String language = localeHelper.languageCode;
        Preconditions2.checkNotNullValue(language, "LocaleController.getInstance().language");
        headers.put("accept-language", language);
        deviceId = AppUtils.getUniqueDeviceId();
        Preconditions2.checkNotNullValue(deviceId, "Helper.getUniqueDeviceId()");
        headers.put("duid", deviceId);
        // Extra headers go in after the defaults, so a caller can override token, project or any
        // other built value.
        if(extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        // v3 is filled in only when api-version is absent or mapped to null after the merge.
        if(((String)headers.get("api-version")) == null) {
            headers.put("api-version", "v3");
        }
        return headers;
    }

    @Override
    public final Request.Priority getPriority() {
        // HIGH puts this request ahead of NORMAL and LOW ones in Volley's queue.
        return Request.Priority.HIGH;
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError volleyError) {
        Preconditions2.checkNotNullParameter(volleyError, "volleyError");
        NetworkResponse networkResponse = volleyError.networkResponse;
        // When the error carries no response, it passes through unchanged and responseHolder is
        // left untouched.
        if(networkResponse != null) {
            byte[] data = networkResponse.data;
            if(data != null) {
                // An encrypted error body is decrypted, parsed into the holder, and rewrapped in a
                // new VolleyError whose response carries the plaintext. This path returns early
                // and never sets errorCode.
                if(this.encrypted) {
                    data = HttpRequest.decrypt(this.crypto, data);
                    try {
                        this.responseHolder.data = (BaseResponse)this.mapper.readValue(data, this.crypto.responseType);
                    }
                    catch(Exception e) {
                        this.responseHolder.exception = e;
                    }
                    this.responseHolder.getClass();
                    return new VolleyError(new NetworkResponse(networkResponse.statusCode, data, networkResponse.headers, false, volleyError.getNetworkTimeMs()));
                }
                try {
                    // Plain error bodies are parsed as they arrive.
                    this.responseHolder.data = (BaseResponse)this.mapper.readValue(data, this.crypto.responseType);
                }
                catch(Exception e) {
                    this.responseHolder.exception = e;
                }
                this.responseHolder.getClass();
            }
            String.valueOf(networkResponse.statusCode);
            // Reached for unencrypted errors and for error responses with no body.
            this.responseHolder.errorCode = networkResponse.statusCode;
        }
        return volleyError;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        Preconditions2.checkNotNullParameter(response, "response");
        String.valueOf(response.statusCode);
        try {
            // On encrypted success, the response is decrypted and parsed into the holder. The
            // plaintext is returned as the result with cache headers from the response, and
            // errorCode is not set.
            if(this.encrypted) {
                HttpRequest crypto = this.crypto;
                byte[] data = response.data;
                Preconditions2.checkNotNullValue(data, "response.data");
                // If decryption throws, the outer catch prints the error, and the method falls
                // through to errorCode and the parent's parsing of the encrypted bytes.
                data = HttpRequest.decrypt(crypto, data);
                try {
                    this.responseHolder.data = (BaseResponse)this.mapper.readValue(data, this.crypto.responseType);
                }
                catch(Exception e) {
                    this.responseHolder.exception = e;
                }
                this.responseHolder.getClass();
                return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
            }
            try {
                // Unencrypted responses are parsed from the raw bytes.
                this.responseHolder.data = (BaseResponse)this.mapper.readValue(response.data, this.crypto.responseType);
            }
            catch(Exception e) {
                this.responseHolder.exception = e;
            }
            this.responseHolder.getClass();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Reached for unencrypted responses and for encrypted ones that threw. The result comes
        // from ByteArrayRequest.parseNetworkResponse on the original response.
        this.responseHolder.errorCode = response.statusCode;
        return super.parseNetworkResponse(response);
    }
}
